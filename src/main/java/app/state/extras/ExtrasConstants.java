/*
 * Defines a zero flag value; class initialization also calls StringTable.init with this class and
 * 94 replaced by 110.
 */
package app.state.extras;

import strings.StringTable;

public abstract class ExtrasConstants {
    public static final int
            NO_FLAGS;

    static {
        NO_FLAGS = 0;
        StringTable.init(ExtrasConstants.class, 110);
    }
}
