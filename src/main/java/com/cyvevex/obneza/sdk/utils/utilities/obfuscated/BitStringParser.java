/*
 * Reads from a ByteSource in two ways. It can parse the whole source as one object through
 * DLObject. It can also return it as a stream whose first byte is consumed and checked as a
 * pad-bit count. getPadBits reports that count only after getContentStream has run; before that it
 * returns 0.
 */
package com.cyvevex.obneza.sdk.utils.utilities.obfuscated;

import java.io.IOException;
import java.io.InputStream;

import strings.StringTable;

public class BitStringParser
		implements ContentParser
{
	private final ByteSource source;
	private int pad = 0;

	BitStringParser(ByteSource source)
	{
		this.source = source;
	}

	private InputStream readContent(boolean disallowPad)
			throws IOException
	{
		// The content must hold the pad byte. When the pad is nonzero at least one data byte must
		// follow, so [3, x] passes but [3] alone fails.
		final int dataLen = source.remaining();

		if (dataLen < 1)
		{
			throw new IllegalStateException("content octets cannot be empty");
		}

		pad = source.read();

		if (pad > 0)
		{
			if (dataLen < 2)
			{
				throw new IllegalStateException("zero length data with non-zero pad bits");
			}

			if (pad > 7)
			{
				throw new IllegalStateException("pad bits cannot be greater than 7 or less than 0");
			}

			if (disallowPad)
			{
				throw new IOException(StringTable.get(3560) + pad);
			}
		}

		// The pad byte is already read, so callers of the returned stream see only the data bytes.
		return source;
	}

	@Override
	public Asn1Object parseObject()
			throws IOException
	{
		return DLObject.readObject(source.asStream());
	}

	@Override
	public Asn1Object parseObjectUnchecked()
	{
		try
		{
			return parseObject();
		}
		catch (IOException e)
		{
			// Wraps the checked IOException so the unchecked variant keeps the cause.
			throw new ContentException(StringTable.get(3561) + e.getMessage(), e);
		}
	}

	@Override
	public InputStream getContentStream()
			throws IOException
	{
		return readContent(false);
	}

	@Override
	public int getPadBits()
	{
		return pad;
	}
}
