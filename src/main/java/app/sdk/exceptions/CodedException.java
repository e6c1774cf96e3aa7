package app.sdk.exceptions;

/**
 * Its supertype is Object, so instances cannot be thrown or caught. getCause here and getMessage
 * in subclasses are plain methods, not Throwable overrides.
 */
public abstract class CodedException {
	private final int code;

	/**
	 * Stays null when the code-only constructor is used.
	 */
	private Throwable cause;

	/**
	 * Creates a new exception instance and sets the provided exception code.
	 * 
	 * @param code
	 *            the code to set for this exception.
	 */
	public CodedException(int code) {
		super();
		this.code = code;
	}

	/**
	 * Creates a new exception instance and sets the provided exception code and cause.
	 * 
	 * @param code
	 *            the code to set for this exception.
	 * @param cause
	 *            a {@link Throwable} related to this exception.
	 */
	public CodedException(int code, Throwable cause) {
		super();
		this.code = code;
		this.cause = cause;
	}

	/**
	 * Gets the {@link Throwable} related to this exception.
	 * 
	 * @return a {@link Throwable} related to this exception.
	 */
	public Throwable getCause() {
		return cause;
	}

	/**
	 * Gets the code of this exception.
	 * 
	 * @return the code of this exception.
	 */
	public int getCode() {
		return code;
	}
}
