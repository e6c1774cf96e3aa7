/*
 * Singleton comparator that orders Comparable values descending by swapping operands. reversed()
 * hands back the NaturalOrderComparator singleton, pairing the two.
 */
package app.sort;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

import strings.StringTable;

final class ReverseOrderComparator implements Comparator {

    public static final ReverseOrderComparator INSTANCE = new ReverseOrderComparator();

    private ReverseOrderComparator() {
        // This class is not publicly instantiable
    }

    public int compareReverse(Comparable a, Comparable b) {
        Intrinsics.checkNotNullParameter(a, StringTable.get(1073));
        Intrinsics.checkNotNullParameter(b, "b");
        // Operands are swapped: compare(1, 2) evaluates 2.compareTo(1), which is positive, so
        // larger values sort first.
        return b.compareTo(a);
    }

    @Override
    public int compare(Object o1, Object o2) {
        // As in the natural comparator, a non-Comparable argument fails the cast and a null fails
        // the intrinsic check.
        return compareReverse((Comparable)o1, (Comparable)o2);
    }

    @Override
    public final Comparator reversed() {
        return NaturalOrderComparator.INSTANCE;
    }
}
