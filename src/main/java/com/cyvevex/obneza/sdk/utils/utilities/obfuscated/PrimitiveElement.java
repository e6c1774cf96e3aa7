/*
 * Exposes AbstractPrimitive's constructor, passing the content bytes and copy flag through
 * unchanged.
 */
package com.cyvevex.obneza.sdk.utils.utilities.obfuscated;

public class PrimitiveElement
		extends AbstractPrimitive
{
	PrimitiveElement(byte[] content, boolean copyContent)
	{
		super(content, copyContent);
	}
}
