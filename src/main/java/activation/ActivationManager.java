package activation;

import java.util.List;

import app.obneza.access.ObnezaRepositoryFactory;

import obneza.ObnezaManager;

import state.ActivationState;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;
import sdk.obneza.vasco.com.dpappsframework.core.DPApplicationContext;

/**
 * Reads the device's activation state from the SDK storage: ACTIVATED exactly when an activated
 * token instance can be loaded.
 */
public class ActivationManager {

    private static ActivationManager instance;

    public static synchronized ActivationManager getInstance() {
        if (instance == null) {
            instance = new ActivationManager();
        }
        return instance;
    }

    public ActivationState getState() {
        try {
            return ObnezaRepositoryFactory.createRepository().getActivation() != null
                    ? ActivationState.ACTIVATED : ActivationState.NOT_ACTIVATED;
        } catch (DPAPPSFrameworkException e) {
            return ActivationState.NOT_ACTIVATED;
        }
    }

    /**
     * The number of token instances in the storage ObnezaManager creates them in. Zero when the
     * SDK or the storage is not there.
     */
    public int getAttempts() {
        try {
            List instances = DPApplicationContext.getInstance().getObnezaHolder().listGroupIds(ObnezaManager.STORAGE_ID);
            return instances == null ? 0 : instances.size();
        } catch (DPAPPSFrameworkException e) {
            return 0;
        }
    }
}
