/*
 * A base context element that stores its key, and rejects a null key when it is built. It hands
 * minusKey and fold to the default implementations supplied by CoroutineContext.Element.
 */
package app.coroutines;

import functional.BinaryFunction;

import kotlin.jvm.internal.Intrinsics;

import strings.StringTable;

public abstract class AbstractElement implements CoroutineContext.Element {
    private final CoroutineContext.Key key;

    public AbstractElement(CoroutineContext.Key key) {
        // The null check here means getKey never returns null.
        Intrinsics.checkNotNullParameter(key, StringTable.get(2072));
        this.key = key;
    }

    @Override
    public CoroutineContext.Element minusKey(CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public Object fold(Object initial, BinaryFunction operation) {
        return CoroutineContext.Element.DefaultImpls.fold(this, initial, operation);
    }

    @Override
    public CoroutineContext.Key getKey() {
        return this.key;
    }
}
