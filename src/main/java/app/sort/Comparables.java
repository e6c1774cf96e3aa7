package app.sort;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

import strings.StringTable;

abstract class Comparables {

    /**
     * Compares two values in [this] and [other] nullable objects where null values are considered lower than non-null.
     * Values in [this] and [other] are compared as [Comparable] objects.
     */
    public static int compareNullsFirst(Comparable _this, Comparable other) {
        // The same reference, including two nulls, gives 0 here, so the checks below see at most
        // one null. Null sorts before any value.
        if (_this == other) return 0;
        if (_this == null) return -1;
        if (other == null) return 1;

        return _this.compareTo(other);
    }

    /**
     * Returns a comparator that imposes the natural ordering of [Comparable.compareTo].
     */
    public static Comparator naturalOrder() {
        // Always the one shared instance, never a new comparator.
        NaturalOrderComparator comparator = NaturalOrderComparator.INSTANCE;
        Intrinsics.checkNotNull(comparator, StringTable.get(1013));
        return comparator;
    }
}
