/*
 * Adds a payload byte array to PayloadException that no constructor sets, so it is filled only
 * through setPayload.
 */
package app.sdk.exceptions;

import com.cyvevex.obneza.sdk.obfuscated.q_2;

public class EncryptedPayloadException extends PayloadException {
	private byte[] payload;

	public EncryptedPayloadException(int code) {
		super(code);
	}

	public EncryptedPayloadException(int code, Throwable cause) {
		super(code, cause);
	}

	public EncryptedPayloadException(int code, int flags, byte[] data, int offset) {
		super(code, flags, data, offset);
	}

	/**
	 * Both the getter and the setter route the array through q_2.j, as PayloadException does with
	 * data.
	 */
	public byte[] getPayload() {
		return q_2.j(payload);
	}

	public void setPayload(byte[] payloadValue) {
		payload = q_2.j(payloadValue);
	}
}
