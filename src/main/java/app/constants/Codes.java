/*
 * Holds three constants, all set to zero. When the class is first initialized, it loads string
 * table block 49 for itself.
 */
package app.constants;

import strings.StringTable;

public abstract class Codes {
    public static final int STATUS_NONE;
    public static final int MODE_NONE;
    public static final int LEVEL_NONE;

    static {
        STATUS_NONE = 0;
        MODE_NONE = 0;
        LEVEL_NONE = 0;
        StringTable.load(Codes.class, 49);
    }
}
