/*
 * Checked exception that stores an integer code and an optional cause; getCause returns that
 * stored cause, and the one-argument constructor leaves it null.
 */
package app.error;

public class ErrorCodeException extends Exception {
    private int code;
    private Throwable cause;

    public ErrorCodeException(int code, Throwable cause) {
        this.code = code;
        this.cause = cause;
    }

    @Override
    public synchronized Throwable getCause() {
        return this.cause;
    }

    public ErrorCodeException(int code) {
        this(code, null);
    }
}
