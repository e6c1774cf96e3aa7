package app.resource;

import app.res.BaseTheme;

/**
 * Returns one fixed text resource id, whatever id the constructor received.
 */
public class ResourceIdProvider extends BaseTheme {
    public ResourceIdProvider(int resId) {
        super(resId);
    }

    @Override
    public int getTextResId() {
        return 2131820699;
    }
}
