package app.sdk;

import app.auth.PinValidator;
import security.PinService;

/**
 * Gives the screens the PIN service.
 */
public final class SdkHolder {

    private SdkHolder() {
    }

    public static PinService getInstance() {
        return new PinValidator();
    }
}
