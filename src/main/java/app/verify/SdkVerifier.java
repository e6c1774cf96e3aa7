package app.verify;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;
import sdk.obneza.vasco.com.dpappsframework.core.DPApplicationContext;

/**
 * Checks at start that the SDK is set up and that its token storage can be read on this device.
 */
public abstract class SdkVerifier {

    public static void verify() throws DPAPPSFrameworkException {
        DPApplicationContext.getInstance().getObnezaHolder().reload();
    }
}
