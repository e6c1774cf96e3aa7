/*
 * Checks that the array is non-null and wraps it in an ArrayIterator.
 */
package melreza;

import java.util.Iterator;

import strings.StringTable;

public abstract class ArrayIterators {
    public static final Iterator iterator(Object[] array) {
        Intrinsics.checkParameterIsNotNull(array, StringTable.get(630));
        return new ArrayIterator(array);
    }
}
