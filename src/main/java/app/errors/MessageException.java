/*
 * Unchecked exception that carries the caller's message text as its message.
 */
package app.errors;

public class MessageException extends RuntimeException {
    public MessageException(String message) {
        super(message);
    }
}
