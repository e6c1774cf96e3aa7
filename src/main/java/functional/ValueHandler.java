/*
 * One-argument untyped callback that extends kotlin.Function; EmitterAdapter implements it.
 */
package functional;

import kotlin.Function;

public interface ValueHandler
extends Function {
    public Object handle(Object value);
}
