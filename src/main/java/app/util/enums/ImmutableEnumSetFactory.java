/*
 * Wraps an enum array in a read-only EnumEntries list without copying it.
 */
package app.util.enums;

import kotlin.jvm.internal.Intrinsics;

import strings.StringTable;

public abstract class ImmutableEnumSetFactory {
    public static final <E extends Enum<E>> kotlin.enums.EnumEntries<E> asImmutable(E[] input) {
        // A null array fails here with the Kotlin null-parameter exception.
        Intrinsics.checkNotNullParameter(input, StringTable.get(2574));
        return new RegularImmutableEnumSet(input);
    }
}
