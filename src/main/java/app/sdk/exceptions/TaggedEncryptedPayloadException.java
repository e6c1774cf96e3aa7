/*
 * Adds a tag string to EncryptedPayloadException.
 */
package app.sdk.exceptions;

public class TaggedEncryptedPayloadException extends EncryptedPayloadException {
	private String tag;

	public TaggedEncryptedPayloadException(int code) {
		super(code);
	}

	public TaggedEncryptedPayloadException(int code, Throwable cause) {
		super(code, cause);
	}

	/**
	 * Takes payload before data and fixes offset at 0. The payload goes through the parent's
	 * setPayload because no parent constructor accepts it.
	 */
	public TaggedEncryptedPayloadException(int code, int flags, byte[] payload, byte[] data, String tag) {
		super(code, flags, data, 0);
		super.setPayload(payload);
		this.tag = tag;
	}

	public String getTag() {
		return tag;
	}
}
