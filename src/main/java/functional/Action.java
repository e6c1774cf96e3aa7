package functional;

import kotlincore.Function;

/**
 * Marker function type; it declares nothing beyond Function.
 */
public interface Action
extends Function {
}
