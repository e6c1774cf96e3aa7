package com.cyvevex.obneza.sdk.utils.utilities.obfuscated;

import java.io.IOException;
import java.io.OutputStream;

import strings.StringTable;

/**
 * Stream that produces output based on the default encoding for the passed in objects.
 */
public class EncodingWriter
{
	private OutputStream out;

	/**
	 * Create a stream writing encoding objects with a default encoding based on the passed in stream.
	 *
	 * @param out stream to write output to
	 */
	EncodingWriter(OutputStream out)
	{
		this.out = out;
	}

	/**
	 * Octets needed for a length field: one in short form below 128, else one prefix octet plus
	 * one per significant byte. Example: 200 gives 2, 300 gives 3.
	 */
	static int lengthOctets(int length)
	{
		if (length < 128)
		{
			return 1;
		}
		int rv = 2;

		while ((length >>>= 8) != 0)
		{
			rv++;
		}

		return rv;
	}

	/**
	 * Assumes a single-octet tag. Example: withTag and length 200 gives 1 + 2 + 200 = 203.
	 */
	static int taggedSize(boolean withTag, int length)
	{
		int tagLen = (withTag) ? 1 : 0;

		return tagLen + lengthOctets(length) + length;
	}

	/**
	 * Return a writer for the given stream.
	 *
	 * @param out stream to be wrapped.
	 * @return a writer for the stream.
	 */
	public static EncodingWriter forStream(OutputStream out)
	{
		return new EncodingWriter(out);
	}

	/**
	 * Return a writer for the given stream and with the write method corresponding to the required encoding.
	 *
	 * @param out stream to be wrapped.
	 * @param encoding name of the encoding.
	 * @return a writer for the stream.
	 */
	public static EncodingWriter forEncoding(OutputStream out, String encoding)
	{
		// Names are matched case-sensitively; any unrecognised name falls back to the base writer.
		if (encoding.equals(StringTable.get(1180)))
		{
			return new DefiniteStream(out);
		}
		else if (encoding.equals("DL"))
		{
			return new DLStream(out);
		}
		else
		{
			return new EncodingWriter(out);
		}
	}

	/**
	 * Tag numbers below 31 fit in the identifier octet. Higher ones need a 0x1F octet plus one
	 * octet per 7 bits. Example: 200 gives 3.
	 */
	static int tagOctets(int tagNo)
	{
		if (tagNo < 31)
		{
			return 1;
		}
		else
		{
			int rv = 2;

			while ((tagNo >>>= 7) != 0)
			{
				rv++;
			}

			return rv;
		}
	}

	/**
	 * Empty in the base writer; overriding writers may do work here.
	 */
	void flushPending()
	{
	}

	void writeObject(Asn1Object object, boolean withTag)
			throws IOException
	{
		object.encode(this, withTag);
	}

	final void writeTagByte(boolean withTag, int tag, byte val)
			throws IOException
	{
		writeTag(withTag, tag);
		writeLength(1);
		writeByte(val); /// write single value byte as content value
	}

	final void writeTagBytes(boolean withTag, int tag, byte unusedBitsByte, byte[] result, int offset, int length)
			throws IOException
	{
		writeTag(withTag, tag);
		// The length also counts the leading unused-bits octet.
		writeLength(length + 1);
		writeByte(unusedBitsByte);
		writeRaw(result, offset, length);
	}

	final void writeLongTag(boolean withTag, int constructed, int tagNo)
			throws IOException
	{
		if (withTag)
		{
			if (tagNo < 31)
			{
				writeByte(constructed | tagNo);
			}
			else
			{
				// Six octets hold up to five 7-bit groups of an int plus the identifier octet.
				// Groups are filled from the end, and every group except the last sets 0x80 as a
				// continuation flag. Example: tag 200 is written as 0x1F|constructed, 0x81, 0x48.
				byte[] stack = new byte[6];
				int pos = stack.length;

				stack[--pos] = (byte) (tagNo & 0x7F);

				while (tagNo > 127)
				{
					tagNo >>>= 7;
					stack[--pos] = (byte) (tagNo & 0x7F | 0x80);
				}

				stack[--pos] = (byte) (constructed | 0x1F);
				writeRaw(stack, pos, stack.length - pos);
			}
		}
	}

	final void writeBytesObject(boolean withTag, int tag, byte[] result)
			throws IOException
	{
		writeTag(withTag, tag);
		writeLength(result.length);
		writeRaw(result, 0, result.length);
	}

	final void writeRange(boolean withTag, int tag, byte[] contents, int offset, int length)
			throws IOException
	{
		writeTag(withTag, tag);
		writeLength(length);
		writeRaw(contents, offset, length);
	}

	final void writeTrailingByte(boolean withTag, int tag, byte[] stringBytes, int start, int length, byte lastValue)
			throws IOException
	{
		writeTag(withTag, tag);
		// The length also counts the appended lastValue octet.
		writeLength(length + 1);
		writeRaw(stringBytes, start, length);
		writeByte(lastValue);
	}

	final void writeIndefinite(boolean withTag, int tag, ElementHolder[] elements)
			throws IOException
	{
		writeTag(withTag, tag);
		// 0x80 marks an indefinite length, and the two zero octets below end the contents. No
		// length is computed up front.
		writeByte(0x80);
		writeElements(elements);

		writeByte(0x00);
		writeByte(0x00);
	}

	final void writeRaw(byte[] stringBytes, int start, int length)
			throws IOException
	{
		out.write(stringBytes, start, length);
	}

	void writeObjects(Asn1Object[] objects)
			throws IOException
	{
		for (Asn1Object anObject : objects)
		{
			anObject.encode(this, true);
		}
	}

	void writeElements(ElementHolder[] elements)
			throws IOException
	{
		for (ElementHolder element : elements)
		{
			element.toObject().encode(this, true);
		}
	}

	DefiniteStream openDefiniteStream()
	{
		return new DefiniteStream(out);
	}

	/**
	 * Writes only single-octet tags. When withTag is false the tag is left out and only length and
	 * contents are written.
	 */
	final void writeTag(boolean withTag, int tag)
			throws IOException
	{
		if (withTag)
		{
			writeByte(tag);
		}
	}

	DLStream openDLStream()
	{
		return new DLStream(out);
	}

	/**
	 * OutputStream.write keeps only the low 8 bits, so int values such as 0x80 can be passed.
	 */
	final void writeByte(int val)
			throws IOException
	{
		out.write(val);
	}

	/**
	 * The long form starts with an octet of 0x80 | count, followed by the length in big-endian
	 * order. Example: 300 is written as 0x82 0x01 0x2C.
	 */
	final void writeLength(int length)
			throws IOException
	{
		if (length > 127)
		{
			int size = 1;
			int val = length;

			while ((val >>>= 8) != 0)
			{
				size++;
			}

			byte[] bytes = new byte[size + 1];
			int pos = bytes.length;

			while (--pos != 0)
			{
				bytes[pos] = (byte) (length);
				length >>>= 8;
			}

			bytes[pos] = (byte) (size | 0x80);

			writeRaw(bytes, pos, bytes.length - pos);
		}
		else
		{
			writeByte(length);
		}
	}
}
