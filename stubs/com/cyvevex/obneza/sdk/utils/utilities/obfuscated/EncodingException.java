/*
 * STAND-IN for the absent error of this name: data that can't be encoded (unchecked).
 */
package com.cyvevex.obneza.sdk.utils.utilities.obfuscated;

public class EncodingException extends IllegalStateException {
    public EncodingException(String message, Throwable cause) {
        super(message, cause);
    }
}
