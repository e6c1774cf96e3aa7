/*
 * Three-argument untyped function that extends kotlin.Function.
 */
package functional;

import kotlin.Function;

public interface TernaryFunction
extends Function {
    public Object apply(Object first, Object second, Object third);
}
