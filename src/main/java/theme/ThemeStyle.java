package theme;

import common.BaseTheme;

public class ThemeStyle extends BaseTheme {
    public ThemeStyle(int i) {
        super(i);
    }

    /**
     * Always the same theme resource, whatever value the constructor received.
     */
    @Override
    public int getThemeResId() {
        return 2131820699;
    }
}
