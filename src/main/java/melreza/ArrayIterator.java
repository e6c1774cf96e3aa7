/*
 * Read-only iterator that walks an object array from index 0 to the end.
 */
package melreza;

import java.util.Iterator;
import java.util.NoSuchElementException;

import strings.StringTable;

final class ArrayIterator implements Iterator, kotlin.jvm.internal.markers.KMappedMarker {
    private final Object[] array;
    private int index;

    public ArrayIterator(Object[] array) {
        Intrinsics.checkParameterIsNotNull(array, StringTable.get(624));
        this.array = array;
    }

    @Override
    public boolean hasNext() {
        return index < array.length;
    }

    @Override
    public Object next() {
        try {
            // With two elements, the third call evaluates array[2] after index has already become
            // 3. The catch rolls index back to 2, so hasNext stays false and later calls fail the
            // same way.
            return array[index++];
        } catch (ArrayIndexOutOfBoundsException e) {
            index--;
            throw new NoSuchElementException(e.getMessage());
        }
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException(StringTable.get(625));
    }
}
