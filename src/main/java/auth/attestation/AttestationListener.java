/*
 * Callbacks an attestation or authentication run uses to report warnings, failures, success,
 * cancellation, completion and the negative button.
 */
package auth.attestation;

public interface AttestationListener {
	void onWarning(int errorCode, String error);

	void onFailure(int errorCode, String error);

	void onSuccess();
	void onCancelled();

	void onFinished();

	void onNegativeButton();
}
