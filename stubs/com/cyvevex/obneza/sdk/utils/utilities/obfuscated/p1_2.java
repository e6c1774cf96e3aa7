/*
 * STAND-IN for the absent crypto-library type of this name: the description of a digest in use
 * (its sizes, name and purpose); callers use it as a type only.
 */
package com.cyvevex.obneza.sdk.utils.utilities.obfuscated;

public interface p1_2 {
}
