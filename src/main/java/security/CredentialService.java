package security;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;

/**
 * Changes the user's PIN.
 */
public interface CredentialService {

    void update(String identifier, String value) throws DPAPPSFrameworkException;
}
