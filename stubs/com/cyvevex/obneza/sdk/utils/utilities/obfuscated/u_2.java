/*
 * STAND-IN for the absent vendor base class of this name (BaseSafeComponent extends it);
 * callers use no member of it.
 */
package com.cyvevex.obneza.sdk.utils.utilities.obfuscated;

public abstract class u_2 {
}
