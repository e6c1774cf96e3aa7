package app.sdk;

import app.transaction.TransactionLoader;

import obneza.ObnezaManager;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;
import sdk.obneza.vasco.com.dpappsframework.core.DPApplicationContext;

/**
 * One per process. Wipes the SDK back to not activated (initialize), or drops only the instance
 * of an activation that did not finish (reset). prepare and update record the serial and status
 * of the instance being activated.
 */
public class SdkInitializer {

    private static SdkInitializer instance;

    private String serial;
    private int status;
    private boolean existing;

    public static synchronized SdkInitializer getInstance() {
        if (instance == null) {
            instance = new SdkInitializer();
        }
        return instance;
    }

    /**
     * Every stored instance is removed, with the pending second activation step.
     */
    public synchronized void initialize() throws DPAPPSFrameworkException {
        ObnezaManager.getInstance().reset();
        DPApplicationContext.getInstance().getObnezaHolder().initStorage(true);
        TransactionLoader.getInstance().clearActivation();
        serial = null;
        status = 0;
        existing = false;
    }

    /**
     * Drops the instance of the unfinished activation, so the next attempt starts afresh.
     */
    public synchronized void reset() throws DPAPPSFrameworkException {
        ObnezaManager.getInstance().reset();
        serial = null;
        status = 0;
        existing = false;
    }

    /**
     * The serial already has an instance stored.
     */
    public synchronized void prepare(String serial, int status) {
        this.serial = serial;
        this.status = status;
        this.existing = true;
    }

    public synchronized void update(String serial, int status) {
        this.serial = serial;
        this.status = status;
    }
}
