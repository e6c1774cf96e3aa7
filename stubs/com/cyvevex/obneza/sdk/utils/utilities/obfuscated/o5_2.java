/*
 * STAND-IN for the absent crypto-library type of this name: a block cipher that takes several
 * blocks in one call.
 */
package com.cyvevex.obneza.sdk.utils.utilities.obfuscated;

public interface o5_2 {
    /** The size in bytes of the run of blocks it takes at once. */
    int f();

    /** Processes blockCount blocks from in into out; returns the bytes written. */
    int b(byte[] in, int inOff, int blockCount, byte[] out, int outOff);
}
