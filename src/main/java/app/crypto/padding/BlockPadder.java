/*
 * Pads a byte array from the given offset to its end, writing the pad length into each filled
 * byte.
 */
package app.crypto.padding;

import com.cyvevex.obneza.sdk.utils.utilities.obfuscated.h1_2;

public class BlockPadder implements h1_2 {
    @Override
    public int a(byte[] data, int offset) {
        // Example: length 16, offset 13 sets bytes 13 to 15 to 3 and returns 3. An offset equal to
        // the length writes nothing and returns 0.
        byte padding = (byte) (data.length - offset);
        while (offset < data.length) {
            data[offset] = padding;
            offset++;
        }
        return padding;
    }
}
