package signature;

import app.error.ErrorCodeException;
import app.obneza.access.ObnezaRepositoryFactory;
import app.obneza.activation.ObnezaActivationService;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;

/**
 * Signs a linked transaction's challenge with this device's activated instance: the TAN, as the
 * transaction decoder computes it. A refusal of the kernel is an ErrorCodeException with its code.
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
            return new ObnezaActivationService().activate(ObnezaRepositoryFactory.createRepository().getActivation(), challenge);
        } catch (DPAPPSFrameworkException e) {
            throw new ErrorCodeException(e.getErrorCode(), e);
        }
    }
}
