/*
 * STAND-IN for the absent crypto-library type of this name: block padding.
 */
package com.cyvevex.obneza.sdk.utils.utilities.obfuscated;

public interface h1_2 {
    /** Pads data from offset to its end; returns the number of pad bytes. */
    int a(byte[] data, int offset);
}
