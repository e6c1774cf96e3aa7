/*
 * Acts as a gate condition that reports whether the manager is ready, while keeping the SDK
 * initializer in step with the current serial and status.
 */
package auth;

import app.gate.Condition;
import obneza.ObnezaManager;
import app.sdk.SdkInitializer;
import app.obneza.access.ObnezaRepositoryFactory;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;

public class SessionTask implements Condition {

    @Override
    public boolean test() throws DPAPPSFrameworkException {
        ObnezaManager dm = ObnezaManager.getInstance();
        String serial = dm.getSerial();
        int status = dm.getStatus();
        if(ObnezaRepositoryFactory.createRepository().hasObneza(serial)) {
            SdkInitializer.getInstance().prepare(serial, status);
        }

        // Readiness is read before update runs. prepare runs only when the repository holds the
        // serial, but update runs every time.
        boolean rtn = dm.isReady();

        SdkInitializer.getInstance().update(serial, status);

        return rtn;
    }
}
