package app.sdk;

import app.auth.CredentialUpdater;
import security.CredentialService;

/**
 * Gives the screens the PIN change service.
 */
public final class SdkValidator {

    private SdkValidator() {
    }

    public static CredentialService getInstance() {
        return new CredentialUpdater();
    }
}
