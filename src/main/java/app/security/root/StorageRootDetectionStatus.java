package app.security.root;

import melreza.DefaultConstructorMarker;
import melreza.Intrinsics;

import strings.StringTable;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;
import sdk.obneza.vasco.com.dpappsframework.core.storage.Storage;

/**
 * Keeps the flag as the string "true" in a Storage instance that is created on first use.
 */
public final class StorageRootDetectionStatus implements RootDetectionStatus
{
    public static final Companion Companion = new Companion(null);
    private Storage storage;

    /**
     * Any storage error returns false; code -14501 only changes which log call is made.
     */
    @Override
    public boolean isRootDetectionDone() {
        String key = StringTable.get(2140);
        boolean done = false;
        try {
            if (getStorage().c(key)) {
                done = Boolean.parseBoolean(getStorage().l(key));
            }
        } catch (DPAPPSFrameworkException exception) {
            if (exception.a() == -14501) {
                x6.a_2.a.a("DPAPPSFramework is not initialised yet, return default value for the key: rootDetectionDoneKey");
            } else {
                x6.a_2.a.d(exception, "Error while reading storage for the key: rootDetectionDoneKey");
            }
        }
        return done;
    }

    @Override
    public void markRootDetectionDone() throws DPAPPSFrameworkException {
        getStorage().p(StringTable.get(2141), "true");
    }

    /**
     * If the Storage constructor throws, the field stays null and the next call tries again.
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
