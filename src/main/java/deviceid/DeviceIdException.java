/*
 * Checked exception that carries an integer error code next to an optional cause. DeviceIdHasher
 * throws it with the negative codes -4400, -4401 and -4402. The Companion has no members and is
 * created once in the static initializer.
 */
package deviceid;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DeviceIdException extends Exception {
    public static final Companion Companion;
    /**
     * Fixed at construction and read back through getErrorCode.
     */
    private final int errorCode;

    static {
        Companion = new Companion(null);
    }

    // Default-argument constructor: bit 2 of the mask substitutes a fresh Throwable as cause.
    public DeviceIdException(int code, Throwable throwable, int mask, DefaultConstructorMarker marker) {
        this(code, (mask & 2) != 0 ? new Throwable() : throwable);
    }

    public DeviceIdException(int code, Throwable throwable) {
        super(throwable);
        this.errorCode = code;
    }

    public final int getErrorCode() {
        return this.errorCode;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

    }

}
