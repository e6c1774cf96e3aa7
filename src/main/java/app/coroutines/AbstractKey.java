/*
 * A context key that can stand in for a base key. It records a root key and a cast function, so
 * lookups can test how keys relate and then narrow an element.
 */
package app.coroutines;

import functional.ValueHandler;

import kotlin.jvm.internal.Intrinsics;

import strings.StringTable;

public abstract class AbstractKey implements CoroutineContext.Key {
    private final ValueHandler safeCast;
    private final CoroutineContext.Key topKey;

    public AbstractKey(CoroutineContext.Key baseKey, ValueHandler safeCast) {
        Intrinsics.checkNotNullParameter(baseKey, StringTable.get(2075));
        Intrinsics.checkNotNullParameter(safeCast, "safeCast");
        this.safeCast = safeCast;
        // Chains are flattened: a base that is itself an AbstractKey passes on its own topKey, so
        // every key in a chain shares one root.
        this.topKey = baseKey instanceof AbstractKey ? ((AbstractKey) baseKey).topKey : baseKey;
    }

    public final boolean isSubKey(CoroutineContext.Key key) {
        Intrinsics.checkNotNullParameter(key, StringTable.get(2076));
        // True only for this key or its root, not for keys in between.
        return key == this || this.topKey == key;
    }

    public final CoroutineContext.Element tryCast(CoroutineContext.Element element) {
        Intrinsics.checkNotNullParameter(element, StringTable.get(2077));
        return (CoroutineContext.Element) this.safeCast.handle(element);
    }
}
