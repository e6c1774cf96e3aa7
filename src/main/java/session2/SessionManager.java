/*
 * Contract for a token session: start it with a token, derive tokens from challenges, then end it.
 */
package session2;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;

public interface SessionManager {

    void startSession(String token) throws DPAPPSFrameworkException;

    String generateToken(String challenge) throws DPAPPSFrameworkException;

    void endSession();
}
