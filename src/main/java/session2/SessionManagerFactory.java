/*
 * Each create call returns a new SecureStorage as the SessionManager implementation.
 */
package session2;

import app.storage2.SecureStorage;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;

public abstract class SessionManagerFactory {

    public static SessionManager create() throws DPAPPSFrameworkException{
        return new SecureStorage();
    }
}
