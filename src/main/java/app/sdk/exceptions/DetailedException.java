/*
 * Adds an optional ChallengeContext to a coded error. Only the (code, detail) constructor sets it,
 * so after the other constructors getDetail returns null.
 */
package app.sdk.exceptions;

import app.sdk.model.ChallengeContext;

public class DetailedException extends CodedException {
	private ChallengeContext detail;

	public DetailedException(int code) {
		super(code);
	}

	public DetailedException(int code, Throwable cause) {
		super(code, cause);
	}

	public DetailedException(int code, ChallengeContext detail) {
		super(code);
		this.detail = detail;
	}

	public ChallengeContext getDetail() {
		return detail;
	}
}
