package app.state.extras;

import N5.g_2;
import N5.k_2;

import strings.StringTable;

public final class MutableExtras extends Extras {
    public MutableExtras() {
        // Bit 0 is set, so it starts from the empty extras.
        this(null, 1, null);
    }

    public MutableExtras(Extras extras) {
        super();
        // Copies the entries; later puts on either map do not affect the other.
        k_2.e(extras, StringTable.get(2083));

        getValues().putAll(
                extras.getValues()
        );
    }

    /** Uses the empty extras when bit 0 of {@code mask} is set. */
    public MutableExtras(Extras extras, int mask, g_2 marker) {
        this((mask & 1) != 0 ? EmptyExtras.EMPTY : extras);
    }

    @Override
    public <T> T getValue(Key<T> key) {
        k_2.e(key, StringTable.get(2084));
        // Unchecked cast; the stored value's type is not verified.
        return (T)getValues().get(key);
    }

    public final <T> void putValue(Key<T> key, Object value) {
        k_2.e(key, StringTable.get(2085));
        // A value already under the same key is replaced.
        getValues().put(key, value);
    }
}
