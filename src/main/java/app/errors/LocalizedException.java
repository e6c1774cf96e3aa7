package app.errors;

/**
 * Unchecked, so callers need not declare it; subclasses supply user-facing text.
 */
public abstract class LocalizedException extends RuntimeException {
    /** Text shown to the user for this error. */
    public abstract String getDisplayMessage();
}
