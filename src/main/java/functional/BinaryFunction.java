/*
 * Two-argument untyped function that extends kotlin.Function.
 */
package functional;

import kotlin.Function;

public interface BinaryFunction
extends Function {
    public Object apply(Object first, Object second);
}
