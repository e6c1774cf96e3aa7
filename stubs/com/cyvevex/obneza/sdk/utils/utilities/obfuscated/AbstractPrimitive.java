/*
 * STAND-IN for the absent ASN.1 base of this name: a primitive element holding its content
 * octets, copied when asked.
 */
package com.cyvevex.obneza.sdk.utils.utilities.obfuscated;

public abstract class AbstractPrimitive {
    final byte[] content;

    AbstractPrimitive(byte[] content, boolean copyContent) {
        this.content = copyContent ? content.clone() : content;
    }
}
