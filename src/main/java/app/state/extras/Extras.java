package app.state.extras;

import kotlin.jvm.internal.Intrinsics;

import strings.StringTable;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Map of extra values, looked up by {@link Key}.
 *
 * @see [MutableExtras]
 */
public abstract class Extras {

    /**
     * Marker type; the type parameter ties each key to its value type.
     */
    public interface Key<T> {}

    /**
     * Keeps insertion order; getValues returns this live map, not a copy.
     */
    private final Map<Key, Object> values = new LinkedHashMap<>();

    final public Map<Key, Object> getValues() { return values; }

    public abstract <T> T getValue(Key<T> key);

    /**
     * Extras that hold no values.
     */
    public static final class EmptyExtras extends Extras {
        private EmptyExtras() {}

        public static final EmptyExtras EMPTY = new EmptyExtras();

        @Override
        public <T> T getValue(Key<T> key) {
            Intrinsics.checkNotNullParameter(key, StringTable.get(2116));
            // Always returns null for any key.
            return null;
        }
    }

}
