/*
 * Chooses which SdkHandler the factory returns, based on the platform level of the running device.
 * The level is read once by reflection into a static holder. If it can't be read, the newer
 * handler is used.
 */
package app.platform.compat;

import app.platform.BaseSdkFactory;
import app.sdk.SdkHandler;
import strings.StringTable;
import util.random.ThreadLocalRandomSource;

public class SdkAwareFactory extends BaseSdkFactory {
    /**
     * A missing level counts as satisfying any minimum. For example, with level 33 and a minimum
     * of 34 this is false; with an unreadable level it is true.
     */
    final private boolean isSdkAtLeast(int version) {
        Integer sdkVersion = SdkVersion.sdkInt;
        return sdkVersion == null || sdkVersion >= version;
    }

    @Override
    public SdkHandler createSdkHandler() {
        // At level 34 or above, a ThreadLocalRandomSource is returned; below that, the choice is
        // left to the base factory.
        return isSdkAtLeast(34)
            ? new ThreadLocalRandomSource()
            : super.createSdkHandler();
    }

    /**
     * The holder's static initializer runs on the first access to sdkInt, so the reflective read
     * happens at most once per class loader.
     */
    private static final class SdkVersion {
        public static final SdkVersion INSTANCE = new SdkVersion();
        public static final Integer sdkInt;

        // Reads the SDK level reflectively; stays null when it cannot be read or is not positive.
        static {
            Integer version = null;
            try {
                Object reflectedVersion = Class.forName(StringTable.get(3588)).getField("SDK_INT").get(null);
                version = reflectedVersion instanceof Integer ? (Integer) reflectedVersion : null;
            } catch (Throwable ignored) {}

            // Zero and negative readings are stored as null, so isSdkAtLeast treats them like an
            // unreadable level.
            sdkInt = version != null && version > 0 ? version : null;
        }
    }
}
