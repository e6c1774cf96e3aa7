/*
 * Declares an empty abstract base type with no fields or methods.
 */
package com.cyvevex.obneza.sdk.utils.utilities.obfuscated;

public abstract class AbstractEncodable
{
}
