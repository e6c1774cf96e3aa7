/*
 * A stateless, shared context with no elements. minusKey yields null, and fold returns the initial
 * value without calling the operation.
 */
package app.coroutines;

import functional.BinaryFunction;

import kotlin.jvm.internal.Intrinsics;

import strings.StringTable;

import java.io.Serializable;

public final class EmptyCoroutineContext implements CoroutineContext, Serializable {
    public static final EmptyCoroutineContext instance = new EmptyCoroutineContext();

    /**
     * The private constructor leaves the static instance as the way to obtain this context.
     */
    private EmptyCoroutineContext() {
    }

    @Override
    public CoroutineContext.Element minusKey(CoroutineContext.Key key) {
        Intrinsics.checkNotNullParameter(key, StringTable.get(2195));
        return null;
    }

    @Override
    public Object fold(Object initial, BinaryFunction operation) {
        Intrinsics.checkNotNullParameter(operation, StringTable.get(2196));
        return initial;
    }

    @Override
    public int hashCode() {
        // A constant hash fits an object that carries no state.
        return 0;
    }

    @Override
    public String toString() {
        return StringTable.get(2197);
    }
}
