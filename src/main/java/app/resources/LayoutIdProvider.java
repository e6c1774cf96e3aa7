package app.resources;

import theme.BaseTheme;

public class LayoutIdProvider extends BaseTheme {

    public LayoutIdProvider(int styleResId) {
        super(styleResId);
    }

    /**
     * Fixed layout resource id; the style id only goes to the base theme.
     */
    @Override
    public int getLayoutResId() {
        return 2131820699;
    }
}
