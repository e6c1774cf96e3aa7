package sdk.obneza.vasco.com.dpappsframework.core.obneza;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;
import sdk.obneza.vasco.com.dpappsframework.core.XStrings;
import sdk.obneza.vasco.com.dpappsframework.core.storage.Storage;

/**
 * Class that handles all storage based operations related to Obneza representations. This class allows to read, write and remove
 * objects related to Obneza instances.
 *
 */
public class ObnezaStore {

    /**
     * Flag that activates the Obneza Storage access. Disabled until the storage is initialized.
     */
    private boolean storeEnabled = false;

    /**
     * Unique name of the storage object.
     */
    private String storageName;

    /**
     * Storage object used to keep the Obneza data.
     */
    protected Storage storage;

    /**
     * Prefix added to all storage elements created with access to Obneza structures.
     */
    private static final String STORAGE_PREFIX = XStrings.storagePrefix();

    /**
     * Class constructor to initialize internal Storage object.
     * @param mode Mode passed to the storage.
     * @param contextName Token container related to this application context.
     * @param storageName Name of the store, prefixed before use.
     * @throws DPAPPSFrameworkException in case of error during storage initialization.
     */
    public ObnezaStore(final int mode, final String contextName, final String storageName) throws DPAPPSFrameworkException {
        // The storage is created under the prefixed name, and the store is enabled only after that
        // succeeds.
        this.storageName = buildStorageName(storageName);
        this.storage = new Storage(mode, contextName, this.storageName);
        this.storeEnabled = true;
    }

    /**
     * Method to check if the store is active and enabled to handle Obneza JSON structures to write or read from storage.
     * @throws DPAPPSFrameworkException if the store is not enabled when trying to be accessed.
     */
    private void checkEnabled() throws DPAPPSFrameworkException {
        // Any access before the store is enabled fails with -14303.
        if (!this.storeEnabled) {
            throw new DPAPPSFrameworkException(-14303);
        }
    }

    /**
     * Build method to identify the Obneza store related to a certain context.
     * @param storageName Name of the context where the application is loaded
     * @return Name built and to be used
     */
    private static String buildStorageName(final String storageName) {
        // Example: a storageName of "main" is used as STORAGE_PREFIX followed by "main".
        return STORAGE_PREFIX + storageName;
    }

    /**
     * Method to load a group of Obneza instances from the store.
     * @param groupId Identifier of the group to load.
     * @return Group of Obneza instances in the group to load.
     * @throws DPAPPSFrameworkException if the group is not found in this store or the value is not possible to be retrieved.
     */
    public Obneza loadGroup(final String groupId) throws DPAPPSFrameworkException {
        this.checkEnabled();
        try {
            // Parse failures from ObnezaInstanceGroup (-14702) are also caught here. They fall
            // to the default case and become -14300.
            final String obnezaJson = this.storage.getString(groupId);
            return new ObnezaInstanceGroup(obnezaJson);
        } catch (DPAPPSFrameworkException e) {
            e.printStackTrace(System.err);
            // Storage codes map to store codes: -24311 to -14302, -24308 to -14301, and anything
            // else to -14300.
            switch (e.getErrorCode()) {
                case -24311: {
                    throw new DPAPPSFrameworkException(-14302, e);
                }
                case -24308: {
                    throw new DPAPPSFrameworkException(-14301, e);
                }
                default: {
                    throw new DPAPPSFrameworkException(-14300, e);
                }
            }
        }
    }

    /**
     * Method to store the provided Obneza under its group identifier.
     * @param obneza Obneza to be stored on the storage.
     * @param persist Flag passed to the storage when saving.
     * @throws DPAPPSFrameworkException if the Obneza instance cannot be stored.
     */
    public void saveInstance(final Obneza obneza, boolean persist) throws DPAPPSFrameworkException {
        this.checkEnabled();

        // A null obneza is ignored without error. The key is the group id, the same key that
        // removeInstance deletes.
        if (obneza != null) {
            try {
                this.storage.putStringSaving(obneza.getGroupId(), obneza.toJsonString(), persist);
            } catch (DPAPPSFrameworkException e) {
                // There is no -24311 case here, so that code maps to -14300 like any other.
                switch (e.getErrorCode()) {
                    case -24308: {
                        throw new DPAPPSFrameworkException(-14301, e);
                    }
                    default: {
                        throw new DPAPPSFrameworkException(-14300, e);
                    }
                }
            }
        }
    }

    /**
     * Method to delete an authentication from the store by its id.
     * @param id Identifier for the instance to delete from the store
     * @param persist Flag passed to the storage when removing.
     * @throws DPAPPSFrameworkException if the instance cannot be deleted from the store
     */
    public void deleteById(final String id, boolean persist) throws DPAPPSFrameworkException {
        this.checkEnabled();
        try {
            this.storage.removeValueSaving(id, persist);
        } catch (DPAPPSFrameworkException e) {
            // Uses the same code mapping as loadGroup.
            switch (e.getErrorCode()) {
                case -24311: {
                    throw new DPAPPSFrameworkException(-14302, e);
                }
                case -24308: {
                    throw new DPAPPSFrameworkException(-14301, e);
                }
                default: {
                    throw new DPAPPSFrameworkException(-14300, e);
                }
            }
        }
    }

    /**
     * Delete an existing instance from the store, with the persist flag set.
     * @param obneza Obneza to be removed from the store.
     * @throws DPAPPSFrameworkException if the Obneza cant be removed from the store.
     */
    public void deleteInstance(final Obneza obneza) throws DPAPPSFrameworkException {
        // Always passes true as the persist flag.
        this.removeInstance(obneza, true);
    }

    /**
     * Removes from the store the Obneza instance identified by its group id.
     * @param obneza Obneza to be removed from the storage.
     * @throws DPAPPSFrameworkException if the Obneza cant be removed.
     */
    public void removeInstance(final Obneza obneza, final boolean immutable) throws DPAPPSFrameworkException {
        this.checkEnabled();
        if (obneza != null) {
            // A null obneza is ignored. immutable is passed on as the storage's persist flag.
            this.deleteById(obneza.getGroupId(), immutable);
        }
    }

}
