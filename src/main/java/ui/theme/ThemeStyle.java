package ui.theme;

import exceptions.BaseTheme;

public class ThemeStyle extends BaseTheme {
    public ThemeStyle(int flavorRes) {
        super(flavorRes);
    }

    /**
     * Returns a fixed style resource; flavorRes is only passed to the superclass.
     */
    @Override
    public int getThemeResId() {
        return 2131820699;
    }
}
