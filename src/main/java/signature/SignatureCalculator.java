package signature;

import app.error.ErrorCodeException;

import obneza.ObnezaManager;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;

/**
 * Signs a linked transaction's challenge with this device's token; a failure of the kernel is an
 * ErrorCodeException with the kernel's code.
 */
public class SignatureCalculator {
    private static SignatureCalculator instance;

    public static synchronized SignatureCalculator getInstance() {
        if (instance == null) {
            instance = new SignatureCalculator();
        }
        return instance;
    }

    public String sign(String challenge) throws ErrorCodeException {
        try {
            return ObnezaManager.getInstance().computeResponse(challenge);
        } catch (DPAPPSFrameworkException e) {
            throw new ErrorCodeException(e.getErrorCode(), e);
        }
    }
}
