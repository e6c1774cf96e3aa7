/*
 * Adds one name string to PayloadException; only the five-argument constructor sets it, and it
 * stays null otherwise.
 */
package app.sdk.exceptions;

public class NamedPayloadException extends PayloadException {
	private String name;

	public NamedPayloadException(int code) {
		super(code);
	}

	public NamedPayloadException(int code, Throwable cause) {
		super(code, cause);
	}

	public NamedPayloadException(int code, int flags, byte[] data, int offset, String name) {
		super(code, flags, data, offset);
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
