/*
 * Builds a sequence of up to five elements in fixed order: three always, then the optional element
 * and the tail only when set.
 */
package com.cyvevex.obneza.sdk.utils.utilities.obfuscated;

public class TaggedSequenceBuilder extends AbstractTaggedBuilder
{

	private SequenceElement firstElement;
	private SequenceElement secondElement;
	private SequenceElement thirdElement;
	private SequenceElement optionalElement;
	private ExtraElement optionalTail;

	@Override
	public Asn1Object toObject()
	{
		// Capacity 5 matches the most elements ever added; the first three are added with no null
		// check.
		final ElementList asn1EncodableVector = new ElementList(5);

		asn1EncodableVector.add(this.firstElement);
		asn1EncodableVector.add(this.secondElement);
		asn1EncodableVector.add(this.thirdElement);

		if (this.optionalElement != null)
		{
			asn1EncodableVector.add(this.optionalElement);
		}

		if (this.optionalTail != null)
		{
			asn1EncodableVector.add(this.optionalTail);
		}

		return new SequenceObject(asn1EncodableVector);
	}
}
