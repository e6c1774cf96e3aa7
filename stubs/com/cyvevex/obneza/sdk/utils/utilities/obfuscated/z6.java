/*
 * STAND-IN for the absent crypto-library error of this name: data of a length a cipher can't
 * finish (unchecked, message only).
 */
package com.cyvevex.obneza.sdk.utils.utilities.obfuscated;

public class z6 extends RuntimeException {
    public z6(String message) {
        super(message);
    }
}
