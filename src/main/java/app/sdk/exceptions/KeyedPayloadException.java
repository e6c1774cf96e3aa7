/*
 * Adds a key byte array, passed through q_2.j when stored and when returned. The single
 * constructor requires every payload field.
 */
package app.sdk.exceptions;

import com.cyvevex.obneza.sdk.obfuscated.q_2;

public class KeyedPayloadException extends PayloadException {
	private byte[] key;

	public KeyedPayloadException(int code, int flags, byte[] data, int offset, byte[] key) {
		super(code, flags, data, offset);
		this.key = q_2.j(key);
	}

	public byte[] getKey() {
		return q_2.j(key);
	}
}
