package app.util.enums;

import melreza.Intrinsics;

import strings.StringTable;

public abstract class ImmutableEnumSetFactory {
    /**
     * The array is kept without copying, so later writes to it show through the set.
     */
    public static final <E extends Enum<E>> ImmutableEnumSet<E> asImmutable(E[] input) {
        Intrinsics.checkNotNullParameter(input, StringTable.get(2574));
        return new RegularImmutableEnumSet(input);
    }
}
