package activation;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;

/**
 * Brings the security SDK up at start.
 */
public interface ActivationUseCase {

    void initialize() throws DPAPPSFrameworkException;
}
