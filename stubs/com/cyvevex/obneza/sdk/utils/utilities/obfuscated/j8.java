/*
 * STAND-IN for the absent vendor interface of this name (BaseSafeComponent implements it);
 * callers use no member of it.
 */
package com.cyvevex.obneza.sdk.utils.utilities.obfuscated;

public interface j8 {
}
