/*
 * Holds bytes in an array of its own, sized to the requested length.
 */
package crypto.ec;

import app.crypto.ByteSource;

public class ByteString implements ByteSource {
    private byte[] data;

	/**
	 * A null array throws NullPointerException here. In the other constructor, a range outside the
	 * source array makes arraycopy throw IndexOutOfBoundsException.
	 */
	public ByteString(byte[] data) {this(data, 0, data.length);}

	public ByteString(byte[] data, int offset, int length) {
        this(length);
		System.arraycopy(data, offset, this.data, 0, length);
	}

    private ByteString(int length) {this.data = new byte[length];}

    /**
     * Returns the internal array itself, so writing to it changes this object.
     */
    public byte[] getData() {return data;}

	public int getLength() {return data.length;}
}
