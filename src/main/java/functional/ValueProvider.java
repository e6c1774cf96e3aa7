/*
 * Zero-argument supplier of an untyped value that extends kotlin.Function.
 */
package functional;

import kotlin.Function;

public interface ValueProvider
extends Function {
    public Object get();
}
