package app.errors;

/**
 * Thrown by the PIN check on the third wrong PIN in a row, after the activation has been wiped.
 * Unchecked, so it passes through the callers' DPAPPSFrameworkException signatures to the screens.
 */
public class LockoutException extends RuntimeException {
}
