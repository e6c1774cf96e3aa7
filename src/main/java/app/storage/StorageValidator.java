/*
 * Checks keys, values and identifiers before they are stored, raising a StorageException whose
 * code names the rule that failed. The two separators are loaded from StringDecoders at class
 * load, and a value containing either one is refused, because StorageCodec.parseEntries splits
 * entries on them.
 */
package app.storage;

import app.devicebinding.HexCodec;
import secure.storage.StorageException;

public abstract class StorageValidator {
    /**
     * Separator between key/value pairs
     */
    public static final String SEPARATOR_KEY_VALUE_PAIRS = StringDecoders.getSeparatorKeyValuePairs();

    /**
     * Separator between a key and its value
     */
    public static final String SEPARATOR_KEY_VALUE = StringDecoders.getSeparatorKeyValue();

    /**
     * This method validates a key
     *
     * @param key we want to validate
     */
    public static void validateKey(String key) throws StorageException {

        // The order fixes which code comes back: null gives -4308, then a length of 0 or above 100
        // gives -4309, and only then does non-hex give -4310.
        if (key == null) throw new StorageException(-4308);
        if ((key.length() > 100) || key.length() == 0)
            throw new StorageException(-4309);
        if (!HexCodec.isHex(key)) throw new StorageException(-4310);

    }

    public static void rejectSeparators(String value) throws StorageException {
        if (value == null) throw new StorageException(-4312);
        if (value.contains(SEPARATOR_KEY_VALUE_PAIRS) || value.contains(SEPARATOR_KEY_VALUE))
            throw new StorageException(-4314);
    }

    /**
     * This method validates the identifiers
     *
     * @param identifier we want to validate
     */
    public static void validateIdentifier(String identifier) {
        try {
            if (identifier == null) {
                throw new StorageException(-4301);
            }
            // The hex test runs after '-', '_' and '.' are replaced with 'x', so those three
            // characters are judged exactly as 'x' would be.
            if (!HexCodec.isHex(
                    identifier.replace(
                            '-',
                            'x'
                    ).replace(
                            '_',
                            'x'
                    ).replace('.', 'x')
            )) {
                throw new StorageException(-4303);
            }
            // Unlike validateKey, format is checked before length here, so an over-long non-hex
            // identifier gets -4303, not -4302.
            if ((identifier.length() == 0) || (identifier.length() > 100)) {
                throw new StorageException(-4302);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows a checked exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
