/*
 * Mutable, serializable box for one int, printed as its value.
 */
package melreza;

import java.io.Serializable;

public final class IntRef implements Serializable {
    public int element;
    @Override
    public String toString() {
        return String.valueOf(element);
    }
}
