/*
 * STAND-IN for the absent crypto-library error of this name: an output buffer too short for a
 * cipher's result (unchecked, message only).
 */
package com.cyvevex.obneza.sdk.utils.utilities.obfuscated;

public class g6_2 extends RuntimeException {
    public g6_2(String message) {
        super(message);
    }
}
