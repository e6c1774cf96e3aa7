/*
 * Static helpers that each rebuild a short string from an int table by per-entry arithmetic. Each
 * result is narrowed to a byte, and the String is created with the platform default charset.
 */
package app.storage;

public abstract class StringDecoders {
    /**
     * Decodes a string using a set of integers and an XOR operation.
     */
    public static String getAndroidKeyStoreType() {
        int[] encodedValues = new int[]{227, 204, 198, 208, 205, 203, 198, 233, 199, 219, 241, 214, 205, 208, 199};
        byte[] output = new byte[15];

        for (int i = 0; i < 15; i++) {
            int encodedValue = encodedValues[i];
            int key = 0xa2;
            // XOR with 0xa2 is the only effective step, since -i and +i cancel.
            int decodedValue = (encodedValue ^ key) - i + i;
            output[i] = (byte) decodedValue;
        }

        return new String(output);
    }

    public static String getSeparatorKeyValue() {
        int[] encodedValues = new int[]{2, 231};
        byte[] output = new byte[2];

        for (int i = 0; i < 2; i++) {
            int encodedValue = encodedValues[i];
            int key = 64;
            int decodedValue = encodedValue - key;
            // The cast keeps only the low eight bits, so results outside the byte range wrap.
            output[i] = (byte) decodedValue;
        }

        return new String(output);
    }

    public static String getSeparatorKeyValuePairs() {
        int[] encodedValues = new int[]{126, 100};
        byte[] output = new byte[2];

        for (int i = 0; i < 2; i++) {
            int encodedValue = encodedValues[i];
            int key = 188;
            // Same subtraction scheme as getSeparatorKeyValue, with 188 in place of 64.
            int decodedValue = encodedValue - key;
            output[i] = (byte) decodedValue;
        }

        return new String(output);
    }
}
