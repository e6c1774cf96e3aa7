/*
 * Read-only List and EnumEntries view over the enum array it wraps. Writes go to AbstractList,
 * whose add, set and remove throw UnsupportedOperationException. Lookups use each constant's
 * ordinal instead of scanning the array, so they assume the array holds the constants in ordinal
 * order, as values() returns them.
 */
package app.util.enums;

import kotlin.collections.ArraysKt;

import java.util.AbstractList;

import kotlin.enums.EnumEntries;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import strings.StringTable;

final class RegularImmutableEnumSet<E extends Enum<E>> extends AbstractList<E> implements EnumEntries<E>, Serializable {
    /**
     * Shared with the caller, not copied; later writes to that array show through this list.
     */
    private final E[] elements;

    public RegularImmutableEnumSet(E[] input) {
        Intrinsics.checkNotNullParameter(input, StringTable.get(2589));
        this.elements = input;
    }

    @Override
    public int size() {
        return this.elements.length;
    }

    public boolean containsEnum(E e) {
        Intrinsics.checkNotNullParameter(e, StringTable.get(2590));
        // Example: over {A, B, C}, contains(C) reads index 2 and finds C, so it is true; over {C}
        // alone, index 2 is out of range, getOrNull returns null, and the result is false.
        return ArraysKt.getOrNull(this.elements, e.ordinal()) == e;
    }

    @Override // java.util.List
    public E get(int index) {
        // An index outside 0..size-1 throws IndexOutOfBoundsException.
        java.util.Objects.checkIndex(index, this.elements.length);
        return this.elements[index];
    }

    @Override
    public final boolean contains(Object obj) {
        if (!(obj instanceof Enum)) {
            return false;
        }
        // A constant of a different enum type passes the cast but never matches by identity, so
        // the result is false.
        return containsEnum((E) obj);
    }

    public int indexOfEnum(E e) {
        Intrinsics.checkNotNullParameter(e, StringTable.get(2591));
        int ordinal = e.ordinal();
        // Returns the ordinal only when the slot at that ordinal holds this exact constant;
        // otherwise it returns -1.
        if (ArraysKt.getOrNull(this.elements, ordinal) != e) {
            ordinal = -1;
        }
        return ordinal;
    }

    public int lastIndexOfEnum(E e) {
        Intrinsics.checkNotNullParameter(e, StringTable.get(2592));
        // A constant can only sit at its own ordinal, so the first and last index are the same.
        return indexOf(e);
    }

    @Override // java.util.List
    public final int indexOf(Object obj) {
        if (!(obj instanceof Enum)) {
            return -1;
        }
        return indexOfEnum((E) obj);
    }

    @Override // java.util.List
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof Enum)) {
            return -1;
        }
        return lastIndexOfEnum((E) obj);
    }
}
