/*
 * Extras whose values can be added after creation. Constructing from another Extras copies its
 * entries into this instance's own map, and the no-argument form starts from the shared empty
 * instance.
 */
package app.state.extras;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import strings.StringTable;

public final class MutableExtras extends Extras {
    public MutableExtras() {
        // Mask 1 sets bit 0, so EmptyExtras.EMPTY is copied and the null extras argument is never
        // read.
        this(null, 1, null);
    }

    public MutableExtras(Extras extras) {
        super();
        Intrinsics.checkNotNullParameter(extras, StringTable.get(2083));

        // Entries are copied, so later puts here don't change the source's map.
        getValues().putAll(
                extras.getValues()
        );
    }

    /** Uses the empty extras when bit 0 of {@code mask} is set. */
    public MutableExtras(Extras extras, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? EmptyExtras.EMPTY : extras);
    }

    @Override
    public <T> T getValue(Key<T> key) {
        Intrinsics.checkNotNullParameter(key, StringTable.get(2084));
        // Returns null for a missing key; the cast is unchecked, so a value of another type fails
        // with ClassCastException only where the caller uses it.
        return (T)getValues().get(key);
    }

    /**
     * A repeated key overwrites the earlier value and keeps its original position in the insertion
     * order.
     */
    public final <T> void putValue(Key<T> key, Object value) {
        Intrinsics.checkNotNullParameter(key, StringTable.get(2085));
        getValues().put(key, value);
    }
}
