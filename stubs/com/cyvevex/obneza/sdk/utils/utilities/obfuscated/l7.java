/*
 * STAND-IN for the absent crypto-library type of this name: marks a cipher that works on a
 * stream, so a partial last block is fine.
 */
package com.cyvevex.obneza.sdk.utils.utilities.obfuscated;

public interface l7 {
}
