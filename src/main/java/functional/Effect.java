/*
 * Method-less marker interface that extends kotlin.Function.
 */
package functional;

import kotlin.Function;

public interface Effect
extends Function {
}
