/*
 * Keeps one encrypted SecureStorage file per application identifier and gates every data call
 * behind an enabled flag. The constructor reads a small version marker file to choose how the
 * device fingerprint that opens the file is made: version 0 uses generateFingerprintWithSalt,
 * version 1 uses generateFingerprint. Reads, writes and removals go straight to secureStorage, and
 * each StorageException is turned into a DPAPPSFrameworkException code by translateException.
 * Writes call persist by default, which saves under a fresh version 1 fingerprint and then writes
 * marker 1, so a version 0 file moves to version 1 on its first persisted write.
 */
package sdk.obneza.vasco.com.dpappsframework.core.storage;

import secure.storage.SecureStorage;
import secure.storage.StorageException;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import strings.StringTable;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;
import sdk.obneza.vasco.com.dpappsframework.core.DPApplicationContext;
import sdk.obneza.vasco.com.dpappsframework.core.deviceuid.DeviceFingerprintGenerator;
import sdk.obneza.vasco.com.dpappsframework.core.utils.SecureStorageUtilsKt;

public class Storage {
    private static final int STORAGE_VERSION_0 = 0;
    private static final String STORAGE_VERSION_SUFFIX = null;
    private static final int STORAGE_VERSION_1 = 0;
    /**
     * Set by whichever open path ran, then replaced by persist with the version 1 fingerprint.
     */
    private String deviceFingerprint;
    private int iterationCount = 10000;
    private String salt = null;
    private String storageID = null;
    /**
     * Stays false on the no-argument constructor, so every data method on such an instance throws
     * -24316.
     */
    private boolean storageEnabled = false;
    private SecureStorage secureStorage = null;

    static {
        StringTable.register(Storage.class, 78);
    }

    public Storage() {
    }

    public Storage(int iterationCount, String salt, String applicationIdentifier) throws DPAPPSFrameworkException {
        this.iterationCount = iterationCount;
        this.salt = salt;
        this.storageID = applicationIdentifier;
        // salt must be assigned before this call because both fingerprint generators read
        // this.salt; storageEnabled is set only after the open returns, so a failed open
        // propagates its exception and no instance is produced.
        this.secureStorage = openStorage(toFileName(applicationIdentifier), iterationCount);
        this.storageEnabled = true;
    }

    private void checkEnabled() throws DPAPPSFrameworkException {
        if (!this.storageEnabled) {
            throw new DPAPPSFrameworkException(-24316);
        }
    }

    private SecureStorage createSecureStorage(String fingerprint, String fileName, int iterationCount) throws DPAPPSFrameworkException {
        try {
            // The storage API throws StorageException without declaring it; this lets the catch compile.
            if (false) {
                throw (StorageException) null;
            }
            // Failures reported by the open callback surface here as StorageException and are
            // mapped by translateException.
            return SecureStorageUtilsKt.openSecureStorage(fileName, fingerprint, iterationCount, DPApplicationContext.getInstance().getContext());
        } catch (StorageException se) {
            translateException(se);
            // Not reached: translateException throws for every error code.
            return null;
        }
    }

    private SecureStorage openLegacyStorage(String fileName, int iterationCount) throws DPAPPSFrameworkException {
        this.deviceFingerprint = DeviceFingerprintGenerator.generateFingerprintWithSalt(this.salt);
        return createSecureStorage(this.deviceFingerprint, fileName, iterationCount);
    }

    private SecureStorage createStorage(String fileName, int iterationCount) throws DPAPPSFrameworkException {
        this.deviceFingerprint = DeviceFingerprintGenerator.generateFingerprint(this.salt);
        return createSecureStorage(this.deviceFingerprint, fileName, iterationCount);
    }

    /**
     * Identity mapping, used both when opening and in persist so the marker and storage names
     * match.
     */
    private static String toFileName(String applicationIdentifier) {
        return applicationIdentifier;
    }

    private int readVersion(String fileName) throws DPAPPSFrameworkException {
        // The legacy file's name is a string-table prefix followed by fileName; only its presence
        // matters here.
        boolean legacyFile = DPApplicationContext.getInstance().getContext().getFileStreamPath(StringTable.get(865) + fileName).isFile();
        boolean versionFile = DPApplicationContext.getInstance().getContext().getFileStreamPath(fileName + "_version").isFile();
        // Decision table: a legacy file without a marker gives 0, no marker at all gives 1 (new or
        // current file), and a marker present is read. For example, with the legacy file present
        // and no "abc_version", "abc" opens on the legacy path.
        if (!versionFile && legacyFile) {
            return 0;
        }
        if (!versionFile) {
            return 1;
        }
        FileInputStream fis = null;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            fis = DPApplicationContext.getInstance().getContext().openFileInput(fileName + "_version");
            while (true) {
                int len = fis.read(buffer);
                if (len == -1) {
                    break;
                }
                bos.write(buffer, 0, len);
            }
            // The marker holds decimal text such as "1"; anything non-numeric raises
            // NumberFormatException, which the catch turns into -24305.
            return Integer.parseInt(new String(bos.toByteArray()));
        } catch (Exception e) {
            throw new DPAPPSFrameworkException(-24305, e);
        } finally {
            // A failed close is ignored because the version has already been parsed.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                }
            }
        }
    }

    private void writeVersion(String fileName, int version) throws DPAPPSFrameworkException {
        FileOutputStream fos = null;
        try {
            // Mode 0 is Context.MODE_PRIVATE, so any earlier marker content is replaced rather
            // than appended to.
            fos = DPApplicationContext.getInstance().getContext().openFileOutput(fileName + StringTable.get(866), 0);
            // Stored as decimal text, for example 1 becomes "1", matching the parse in
            // readVersion.
            fos.write(String.valueOf(version).getBytes());
        } catch (Exception e1) {
            throw new DPAPPSFrameworkException(-24305, e1);
        } finally {
            if (fos != null) {
                try {
                    // Flush and fd sync push the marker to disk before the method returns; errors
                    // during this cleanup are ignored.
                    fos.flush();
                    fos.getFD().sync();
                    fos.close();
                } catch (IOException e) {
                }
            }
        }
    }

    private SecureStorage openStorage(String fileName, int iterationCount) throws DPAPPSFrameworkException {
        // Any version other than 0 or 1 is rejected with -24305 instead of guessing a fingerprint.
        switch (readVersion(fileName)) {
            case 0:
                return openLegacyStorage(fileName, iterationCount);
            case 1:
                return createStorage(fileName, iterationCount);
            default:
                throw new DPAPPSFrameworkException(-24305, new Throwable(StringTable.get(864)));
        }
    }

    /**
     * Always throws. Most storage codes map to the framework code 20000 lower, so -4315 becomes
     * -24315; grouped codes share one result, for example -4314 and -4312 both give -24312, -4310
     * to -4308 give -24308 and -4303 to -4301 give -24301, and unknown codes give -24300.
     */
    private static void translateException(StorageException se) throws DPAPPSFrameworkException {
        switch (se.getErrorCode()) {
            case -4315:
                throw new DPAPPSFrameworkException(-24315, se);
            case -4314:
            case -4312:
                throw new DPAPPSFrameworkException(-24312, se);
            case -4311:
                throw new DPAPPSFrameworkException(-24311, se);
            case -4310:
            case -4309:
            case -4308:
                throw new DPAPPSFrameworkException(-24308, se);
            case -4307:
                throw new DPAPPSFrameworkException(-24307, se);
            case -4306:
                throw new DPAPPSFrameworkException(-24306, se);
            case -4305:
                throw new DPAPPSFrameworkException(-24305, se);
            case -4304:
                throw new DPAPPSFrameworkException(-24304, se);
            case -4303:
            case -4302:
            case -4301:
                throw new DPAPPSFrameworkException(-24301, se);
            case -4300:
                throw new DPAPPSFrameworkException(-24300, se);
            default:
                throw new DPAPPSFrameworkException(-24300, se);
        }
    }

    // Reports whether bytes can be read for the key.
    public boolean hasBytes(String encryptionKey) throws DPAPPSFrameworkException {
        // Runs outside the try, so a closed storage throws -24316 instead of reporting false.
        checkEnabled();
        try {
            // The value is read and discarded; any exception, such as a missing key, is reported
            // as false.
            this.secureStorage.getBytes(encryptionKey);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    // Reports whether a string can be read for the key.
    public boolean hasValue(String encryptionKey) throws DPAPPSFrameworkException {
        checkEnabled();
        try {
            this.secureStorage.getString(encryptionKey);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The file stays; later data calls fail with -24316, as on a storage that was never opened.
     */
    public void close() throws DPAPPSFrameworkException {
        this.storageEnabled = false;
    }

    public byte[] getBytes(String encryptionKey) throws DPAPPSFrameworkException {
        checkEnabled();
        try {
            if (false) {
                throw (StorageException) null;
            }
            return this.secureStorage.getBytes(encryptionKey);
        } catch (StorageException e) {
            // Rethrows as the mapped framework exception, so the null below is never returned.
            translateException(e);
            return null;
        }
    }

    public String getString(String encryptionKey) throws DPAPPSFrameworkException {
        checkEnabled();
        try {
            if (false) {
                throw (StorageException) null;
            }
            return this.secureStorage.getString(encryptionKey);
        } catch (StorageException e) {
            translateException(e);
            return null;
        }
    }

    public void putBytes(String encryptionKey, byte[] plainData) throws DPAPPSFrameworkException {
        // Always persists, so each call re-saves the whole storage and rewrites the marker.
        putBytesSaving(encryptionKey, plainData, true);
    }

    public void putBytesSaving(String encryptionKey, byte[] plainData, boolean forceSave) throws DPAPPSFrameworkException {
        checkEnabled();
        try {
            if (false) {
                throw (StorageException) null;
            }
            this.secureStorage.putBytes(encryptionKey, plainData);
        } catch (StorageException e) {
            // translateException throws, so a failed put never reaches persist.
            translateException(e);
        }
        // With forceSave false, persist is skipped, so the fingerprint and version marker are not
        // refreshed by this call.
        if (forceSave) {
            persist();
        }
    }

    public void putString(String encryptionKey, String plainData) throws DPAPPSFrameworkException {
        checkEnabled();
        // putStringSaving repeats this check, so the outcome is the same either way.
        putStringSaving(encryptionKey, plainData, true);
    }

    public void putStringSaving(String encryptionKey, String plainData, boolean forceSave) throws DPAPPSFrameworkException {
        checkEnabled();
        try {
            if (false) {
                throw (StorageException) null;
            }
            this.secureStorage.putString(encryptionKey, plainData);
        } catch (StorageException e) {
            translateException(e);
        }
        if (forceSave) {
            persist();
        }
    }

    public void removeValue(String encryptionKey) throws DPAPPSFrameworkException {
        removeValueSaving(encryptionKey, true);
    }

    public void removeValueSaving(String encryptionKey, boolean forceSave) throws DPAPPSFrameworkException {
        checkEnabled();
        try {
            if (false) {
                throw (StorageException) null;
            }
            this.secureStorage.remove(encryptionKey);
        } catch (StorageException e) {
            translateException(e);
        }
        if (forceSave) {
            persist();
        }
    }

    /**
     * Saves with a freshly generated version 1 fingerprint, then writes the version 1 marker, so a
     * failed save leaves the marker as it was. After this, readVersion takes the createStorage
     * path for this file.
     */
    public void persist() throws DPAPPSFrameworkException {
        checkEnabled();
        // Regenerated on each persist, so a storage opened on the legacy path is saved under the
        // version 1 fingerprint from now on.
        this.deviceFingerprint = DeviceFingerprintGenerator.generateFingerprint(this.salt);
        try {
            this.secureStorage.create(this.deviceFingerprint, this.iterationCount, DPApplicationContext.getInstance().getContext());
        } catch (StorageException e) {
            translateException(e);
        }
        writeVersion(toFileName(this.storageID), 1);
    }
}
