/*
 * Mutable, serializable box for one object, printed via String.valueOf.
 */
package melreza;

import java.io.Serializable;

public final class ObjectRef implements Serializable {
    public Object element;
    @Override
    public String toString() {
        return String.valueOf(element);
    }
}
