/*
 * STAND-IN for the absent vendor kernel class of this name: characters to bytes.
 */
package com.cyvevex.obneza.sdk.obfuscated;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class c_2 {
    private c_2() {
    }

    /** UTF-8 bytes of the characters, without going through an immutable String. */
    public static byte[] e(CharSequence text) {
        ByteBuffer buffer = StandardCharsets.UTF_8.encode(CharBuffer.wrap(text));
        byte[] bytes = Arrays.copyOfRange(buffer.array(), buffer.position(), buffer.limit());
        Arrays.fill(buffer.array(), (byte) 0);
        return bytes;
    }
}
