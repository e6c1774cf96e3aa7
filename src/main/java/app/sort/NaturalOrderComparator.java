/*
 * Singleton comparator that orders Comparable values ascending. reversed() returns the
 * ReverseOrderComparator singleton, whose own reversed() returns this one, so flipping back and
 * forth never builds wrappers.
 */
package app.sort;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

import strings.StringTable;

final class NaturalOrderComparator implements Comparator {

    public static final NaturalOrderComparator INSTANCE = new NaturalOrderComparator();

    private NaturalOrderComparator() {
        // This class is not publicly instantiable
    }

    /**
     * The Kotlin intrinsic checks throw on a null argument, so nulls are rejected here rather than
     * ordered.
     */
    public int compareNatural(Comparable a, Comparable b) {
        Intrinsics.checkNotNullParameter(a, StringTable.get(1076));
        Intrinsics.checkNotNullParameter(b, "b");
        return a.compareTo(b);
    }

    @Override
    public int compare(Object o1, Object o2) {
        // The casts fail with ClassCastException for any argument that is not Comparable.
        return compareNatural((Comparable)o1, (Comparable)o2);
    }

    @Override
    public final Comparator reversed() {
        return ReverseOrderComparator.INSTANCE;
    }
}
