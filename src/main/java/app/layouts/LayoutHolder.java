package app.layouts;

import app.themes.BaseTheme;

/**
 * Whatever layoutId is passed in, getLayoutId always returns this same fixed id.
 */
public class LayoutHolder extends BaseTheme
{
    public LayoutHolder(int layoutId)
    {
        super(layoutId);
    }

    @Override
    public int getLayoutId()
    {
        return 2131820699;
    }
}
