package state;

/**
 * Whether this device holds an activated token.
 */
public enum ActivationState {
    NOT_ACTIVATED,
    ACTIVATED
}
