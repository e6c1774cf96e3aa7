/*
 * Checked exception that carries an integer error code and an optional cause; its message is
 * always null.
 */
package auth.attestation;

public class AttestationException extends Exception {
	private final int errorCode;

	public AttestationException(int errorCode) {this(errorCode, null);}
	public AttestationException(int errorCode, Throwable cause) {
		super(cause);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
