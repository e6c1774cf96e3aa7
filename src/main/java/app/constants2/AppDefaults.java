/*
 * Holds a zero default value and, when the class is first initialized, calls StringTable.load for
 * this class with 79.
 */
package app.constants2;

import strings.StringTable;

public abstract class AppDefaults
{
    public static final int defaultValue;
    static {
        defaultValue = 0;
        StringTable.load(AppDefaults.class, 79);
    }
}
