package ui.layouts;

import themes.BaseTheme;

public class LayoutItem extends BaseTheme {
    public LayoutItem(int styleResId) {
        super(styleResId);
    }

    @Override
    public int getResId() {
        // Returns this fixed id for every instance, whatever styleResId the constructor received.
        return 2131820699;
    }
}
