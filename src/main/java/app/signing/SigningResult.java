package app.signing;

/**
 * Outcome of signing a transaction: status 0 (signature holds the TAN), -1 (retry possible) or -2
 * (failed for good), with the message to show.
 */
public class SigningResult {

    private int status;

    private String signature;

    private String message;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
