/*
 * Pairs an inner ByteSource with bytes of its own, copied from a range of a given array.
 */
package crypto.ec;

import app.crypto.ByteSource;

public class TaggedBytes implements ByteSource {
	private byte[] data;
	private ByteSource inner;

	public TaggedBytes(ByteSource inner, byte[] data) {
        this(inner, data, 0, data.length);
	}

	public TaggedBytes(ByteSource inner, byte[] data, int offset, int length) {
		// A negative length throws NegativeArraySizeException, and a bad offset or length makes
		// arraycopy throw IndexOutOfBoundsException.
		this.data = new byte[length];
		this.inner = inner;

		System.arraycopy(data, offset, this.data, 0, length);
	}

	/**
	 * Returns the stored array itself, not a copy.
	 */
	public byte[] getData()
	{
		return data;
	}

    public ByteSource getInner() {return inner;}
}
