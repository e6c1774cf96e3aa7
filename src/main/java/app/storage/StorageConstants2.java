/*
 * Builds the version identifier strings and two separators once, when the class is first
 * initialized. Each version is four bytes computed from a four-entry int table by a fixed
 * per-index arithmetic step. Each result is cast to byte and turned into a String with the
 * platform default charset. The separators come from StringDecoders.
 */
package app.storage;

// Storage version identifiers and separators.
public abstract class StorageConstants2 {
    public static final String storageVersion0001;
    public static final String storageVersion0002;
    public static final String storageVersion0003;
    public static final String storageVersion0004;
    public static final String storageVersion0006;
    public static final String separatorKeyValuePairs;
    public static final String separatorKeyValue;

    static {
        byte[] bytes0001 = new byte[4];
        int[] encoded0001 = {74, 73, 72, 70};
        for (int i = 0; i < 4; i++) {
            bytes0001[i] = (byte) ((encoded0001[i] + i ^ 0x3f) - 325);
        }
        storageVersion0001 = new String(bytes0001);

        byte[] bytes0002 = new byte[4];
        int[] encoded0002 = {59, 59, 59, 61};
        for (int i = 0; i < 4; i++) {
            // The two XORs with i cancel out, so each byte is just the entry minus 11.
            bytes0002[i] = (byte) (encoded0002[i] - 11 ^ i ^ i);
        }
        storageVersion0002 = new String(bytes0002);

        byte[] bytes0003 = new byte[4];
        int[] encoded0003 = {23, 24, 25, 29};
        for (int i = 0; i < 4; i++) {
            bytes0003[i] = (byte) (encoded0003[i] - i + 25);
        }
        storageVersion0003 = new String(bytes0003);

        byte[] bytes0004 = new byte[4];
        int[] encoded0004 = {80, 80, 80, 88};
        for (int i = 0; i < 4; i++) {
            int value = encoded0004[i];
            // Rotates the low eight bits of each entry right by one bit, then adds 8.
            bytes0004[i] = (byte) ((((value & 0xff) >> 1 | value << 7) & 0xff) + 8);
        }
        storageVersion0004 = new String(bytes0004);

        byte[] bytes0006 = new byte[4];
        int[] encoded0006 = {217, 217, 217, 223};
        for (int i = 0; i < 4; i++) {
            // The -i and +i cancel, leaving each entry minus 169 narrowed to a byte.
            bytes0006[i] = (byte) (encoded0006[i] - 169 - i + i);
        }
        storageVersion0006 = new String(bytes0006);

        separatorKeyValuePairs = StringDecoders.getSeparatorKeyValuePairs();
        separatorKeyValue = StringDecoders.getSeparatorKeyValue();
    }
}
