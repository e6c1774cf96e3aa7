/*
 * Carries flags, a byte array and an offset alongside the inherited code. The array passes through
 * q_2.j both when stored and when returned. The code-only and cause constructors leave flags and
 * offset at 0 and data null.
 */
package app.sdk.exceptions;

import com.cyvevex.obneza.sdk.obfuscated.q_2;

public class PayloadException extends CodedException {
	private int flags;
	private byte[] data;
	private int offset;

	public PayloadException(int code) {
		super(code);
	}

	public PayloadException(int code, Throwable cause) {
		super(code, cause);
	}

	/**
	 * The three-argument form fixes offset at 0.
	 */
	public PayloadException(int code, int flags, byte[] data) {
		this(code, flags, data, 0);
	}

	public PayloadException(int code, int flags, byte[] data, int offset) {
		super(code);
		this.flags = flags;
		this.data = q_2.j(data);
		this.offset = offset;
	}

	public int getOffset() {
		return offset;
	}

	public byte[] getData() {
		return q_2.j(data);
	}

	public int getFlags() {
		return flags;
	}
}
