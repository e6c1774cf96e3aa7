/*
 * STAND-IN for the absent secure-storage SDK exception: a storage failure with its error code.
 * The four-argument form is the one a Kotlin default-argument constructor leaves in callers
 * (code, cause, defaults mask, marker); mask and marker carry nothing.
 */
package secure.storage;

public class StorageException extends Exception {
    private final int errorCode;

    public StorageException(int errorCode) {
        this(errorCode, null);
    }

    public StorageException(int errorCode, Throwable cause) {
        super("Secure storage error " + errorCode, cause);
        this.errorCode = errorCode;
    }

    public StorageException(int errorCode, Throwable cause, int defaultsMask, Object marker) {
        this(errorCode, cause);
    }

    public int getErrorCode() {
        return errorCode;
    }
}
