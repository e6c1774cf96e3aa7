package app.resources;

import com.aldano.photoTan.business.exception.base.NetworkException;

public class LayoutIdProvider extends NetworkException {

    public LayoutIdProvider(int styleResId) {
        super(styleResId);
    }

    /**
     * Fixed layout resource id; the style id only goes to the base theme.
     */
    @Override
    public int getMessageId() {
        return 2131820699;
    }
}
