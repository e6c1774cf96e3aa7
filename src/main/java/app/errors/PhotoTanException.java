package app.errors;

/**
 * Unchecked base of the app's own TAN errors.
 */
public class PhotoTanException extends RuntimeException {
}
