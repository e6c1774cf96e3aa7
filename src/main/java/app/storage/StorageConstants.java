/*
 * Loads the two entry separators and the keystore type from StringDecoders, and builds the storage
 * version string from a fixed four-byte table. All of this happens once, at class load.
 */
package app.storage;

import kotlin.jvm.internal.Intrinsics;
import strings.StringTable;

public abstract class StorageConstants {
    /**
     * Separator between key/value pairs
     */
    public static final String separatorKeyValuePairs;

    /**
     * Separator between a key and its value
     */
    public static final String separatorKeyValue;

    /**
     * Storage format version
     */
    public static final String storageVersion;

    /**
     * Android key store
     */
    public static final String keyStoreType;

    static {
        // A null from either decoder fails class initialisation through the Kotlin null check.
        String pairs = StringDecoders.getSeparatorKeyValuePairs();
        Intrinsics.checkNotNullExpressionValue(pairs, StringTable.get(477));
        separatorKeyValuePairs = pairs;
        String separatorKeyValue2 = StringDecoders.getSeparatorKeyValue();
        Intrinsics.checkNotNullExpressionValue(separatorKeyValue2, "getSeparatorKeyValue()");
        separatorKeyValue = separatorKeyValue2;
        byte[] bytes = new byte[4];
        int[] values = {217, 217, 217, 223};

        for (int i = 0; i < 4; i++) {
            bytes[i] = (byte) (values[i] - 169 - i + i);
        }

        // new String(bytes) decodes with the platform default charset and gives a four-character
        // value.
        String str = new String(bytes);

        Intrinsics.checkNotNullExpressionValue(str, "getStorageVersion0006()");
        storageVersion = str;

        String androidKeyStoreType = StringDecoders.getAndroidKeyStoreType();
        Intrinsics.checkNotNullExpressionValue(androidKeyStoreType, "getAndroidKeyStoreType()");
        keyStoreType = androidKeyStoreType;
    }
}
