/*
 * STAND-IN for the absent crypto-library type of this name: what a digest is used for.
 */
package com.cyvevex.obneza.sdk.utils.utilities.obfuscated;

public enum q1_2 {
    ANY
}
