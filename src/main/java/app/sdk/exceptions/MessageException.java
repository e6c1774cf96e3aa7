/*
 * A coded error with an optional text; getMessage returns null unless the (code, message)
 * constructor was used.
 */
package app.sdk.exceptions;

public class MessageException extends CodedException {
	private String message;

	public MessageException(int code) {
		super(code);
	}

	public MessageException(int code, Throwable cause) {
		super(code, cause);
	}

	public MessageException(int code, String message) {
		super(code);
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
