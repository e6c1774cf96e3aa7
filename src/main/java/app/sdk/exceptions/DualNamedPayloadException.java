/*
 * Extends PayloadException with two strings, first and second, which only the six-argument
 * constructor sets. The code-only and cause constructors leave both null and the payload fields at
 * their defaults.
 */
package app.sdk.exceptions;

public class DualNamedPayloadException extends PayloadException {
	private String first;
	private String second;

	public DualNamedPayloadException(int code) {
		super(code);
	}

	public DualNamedPayloadException(int code, Throwable cause) {
		super(code, cause);
	}

	public DualNamedPayloadException(int code, int flags, byte[] data, int offset, String first, String second) {
		super(code, flags, data, offset);
		this.first = first;
		this.second = second;
	}

	public String getSecond() {
		return second;
	}

	public String getFirst() {
		return first;
	}
}
