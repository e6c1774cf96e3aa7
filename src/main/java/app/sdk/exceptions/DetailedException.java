package app.sdk.exceptions;

import detail.ErrorDetail;

/**
 * The detail is null unless the third constructor is used; it is stored as given.
 */
public class DetailedException extends CodedException {
	private ErrorDetail detail;

	public DetailedException(int code) {
		super(code);
	}

	public DetailedException(int code, Throwable cause) {
		super(code, cause);
	}

	public DetailedException(int code, ErrorDetail detail) {
		super(code);
		this.detail = detail;
	}

	public ErrorDetail getDetail() {
		return detail;
	}
}
