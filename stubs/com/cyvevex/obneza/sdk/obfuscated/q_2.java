/*
 * STAND-IN for the absent vendor kernel class of this name: byte-array copy and wipe.
 */
package com.cyvevex.obneza.sdk.obfuscated;

import java.util.Arrays;

public final class q_2 {
    private q_2() {
    }

    /** A copy of the array (null stays null), so callers never share a buffer. */
    public static byte[] j(byte[] data) {
        return data == null ? null : data.clone();
    }

    /** Overwrites the array with zeros; null is ignored. */
    public static void n(byte[] data) {
        if (data != null) {
            Arrays.fill(data, (byte) 0);
        }
    }
}
