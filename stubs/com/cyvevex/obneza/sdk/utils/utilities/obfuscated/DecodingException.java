/*
 * STAND-IN for the absent error of this name: input that can't be decoded (unchecked).
 */
package com.cyvevex.obneza.sdk.utils.utilities.obfuscated;

public class DecodingException extends IllegalStateException {
    public DecodingException(String message, Throwable cause) {
        super(message, cause);
    }
}
