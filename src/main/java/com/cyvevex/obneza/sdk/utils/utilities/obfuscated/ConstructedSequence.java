/*
 * Encodes a sequence with an open-ended length: the tag, a 0x80 length byte, each element's full
 * encoding, then two zero bytes. contentLength mirrors that layout, and the conversion methods
 * hand the same elements to other sequence forms.
 */
package com.cyvevex.obneza.sdk.utils.utilities.obfuscated;

import java.io.IOException;

public class ConstructedSequence extends AbstractSequence
{
	public ConstructedSequence(ElementHolder elementHolder)
	{
		super(elementHolder);
	}

	public ConstructedSequence(ElementList elementList)
	{
		super(elementList);
	}

	public ConstructedSequence()
	{
		super();
	}

	@Override
	int contentLength(boolean withTag)
	{
		// Fixed overhead is the tag byte when written, plus 0x80 and the two closing zeros: 4 with
		// the tag, 3 without. Each element then adds its tagged length.
		int totalLen = withTag ? 4 : 3;

		for (ElementHolder element : elements)
		{
			totalLen += element.toObject().contentLength(true);
		}

		return totalLen;
	}

	@Override
	void encode(EncodingWriter encWriter, boolean withTag)
			throws IOException
	{
		encWriter.writeIndefinite(withTag, 48, elements);
	}

	@Override
	DLObject toDLObject()
	{
		return new DLSequenceObject(getElements());
	}

	@Override
	PrimitiveObject getBaseObject()
	{
		// Requires a parent that is an AbstractSequence; otherwise the cast throws
		// ClassCastException.
		AbstractSequence parentSeq = (AbstractSequence) getParent();

		return parentSeq.getBaseObject();
	}

	@Override
	StreamableObject toStreamObject()
	{
		return new StreamSequenceObject(getElementList());
	}

	@Override
	ObjectGroup toEncodedSequence()
	{
		return new LazyObject(false, getElementVector());
	}
}
