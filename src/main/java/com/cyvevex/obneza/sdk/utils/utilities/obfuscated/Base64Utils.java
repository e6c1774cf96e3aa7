/*
 * Turns text into bytes and byte ranges into encoded bytes through one codec instance shared by
 * every call. Any codec failure is rethrown as DecodingException or EncodingException, which must
 * be unchecked because neither method declares it; the message prefix and the original exception
 * as cause are kept.
 */
package com.cyvevex.obneza.sdk.utils.utilities.obfuscated;

import java.io.ByteArrayOutputStream;

import strings.StringTable;

public class Base64Utils
{
	private final static Base64Coder codec = new Base64Coder();

	// ------------------------------------------------------------------------------------------------------------------
	// decode methods
	// ------------------------------------------------------------------------------------------------------------------

	public static byte[] decode(String data)
	{
		try
		{
			// A null data fails inside the try, so it also comes out as DecodingException rather
			// than a bare NullPointerException.
			return codec.decode(data, 0, data.length());
		}
		catch (Exception e)
		{
			throw new DecodingException(StringTable.get(3563) + e.getMessage(), e);
		}
	}

	// ------------------------------------------------------------------------------------------------------------------
	// encode methods
	// ------------------------------------------------------------------------------------------------------------------

	public static byte[] encode(byte[] data)
	{
		// Unlike decode, a null array throws NullPointerException here, before any try is reached.
		return encodeRange(data, 0, data.length);
	}

	public static byte[] encodeRange(byte[] data, int off, int len)
	{
		ByteArrayOutputStream bOut = new ByteArrayOutputStream();

		try
		{
			codec.encode(data, off, len, bOut);
		}
		catch (Exception e)
		{
			throw new EncodingException(StringTable.get(3564) + e.getMessage(), e);
		}

		return bOut.toByteArray();
	}
}
