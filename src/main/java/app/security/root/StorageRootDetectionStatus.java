/*
 * Keeps a root-check-done flag as the string "true" in a framework Storage that is created on
 * first use. isRootDetectionDone reads the flag and answers false on any framework error, so it
 * can be called before the framework is ready. markRootDetectionDone writes the flag and lets
 * storage errors reach the caller.
 */
package app.security.root;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import strings.StringTable;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;
import sdk.obneza.vasco.com.dpappsframework.core.storage.Storage;

public final class StorageRootDetectionStatus implements RootDetectionStatus
{
    public static final Companion Companion = new Companion(null);
    private Storage storage;

    @Override
    public boolean isRootDetectionDone() {
        String key = StringTable.get(2140);
        boolean done = false;
        try {
            if (getStorage().hasValue(key)) {
                // Anything other than a case-insensitive "true" parses as false.
                done = Boolean.parseBoolean(getStorage().getString(key));
            }
        } catch (DPAPPSFrameworkException exception) {
            // Error code -14501 gets only a debug log and any other code an error log; both leave
            // done false.
            if (exception.getErrorCode() == -14501) {
                app.logging.Logger.debug("DPAPPSFramework is not initialised yet, return default value for the key: rootDetectionDoneKey");
            } else {
                app.logging.Logger.error(exception, "Error while reading storage for the key: rootDetectionDoneKey");
            }
        }
        return done;
    }

    @Override
    public void markRootDetectionDone() throws DPAPPSFrameworkException {
        getStorage().putString(StringTable.get(2140), "true");
    }

    /**
     * The Storage is built once and then reused; if its constructor throws, the field stays null
     * and the next call tries again.
     */
    private Storage getStorage() throws DPAPPSFrameworkException {
        if (storage == null) {
            storage = new Storage(300, StringTable.get(2139), "RASP_VOLATILE_STORAGE_ID");
        }
        Intrinsics.checkNotNull(storage);
        return storage;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
