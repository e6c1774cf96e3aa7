/*
 * Defines a zero flag value; class initialization also calls StringTable.init with this class and
 * 94.
 */
package app.constants3;

import strings.StringTable;

public abstract class Constants {

    public static final int NO_FLAGS;

    static {
        NO_FLAGS = 0;
        StringTable.init(Constants.class, 94);
    }
}
