/*
 * Marker interface that extends kotlin.Function and declares no methods.
 */
package functional;

import kotlin.Function;

public interface Action
extends Function {
}
