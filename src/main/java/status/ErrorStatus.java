package status;

/**
 * A status value from a backend answer, as the error screens and exceptions read it: the string
 * resources for the error's title and message, and the status's own name.
 */
public interface ErrorStatus {
    int getErrorMessageId();

    String getErrorStatusName();

    int getErrorTitleId();
}
