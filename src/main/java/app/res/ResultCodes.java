/*
 * Holds one int, codeA, set to zero, then calls StringTable.init once.
 */
package app.res;

import strings.StringTable;

public abstract class ResultCodes
{
    public static final int codeA;

    static
    {
        codeA = 0;
        StringTable.init(
                ResultCodes.class,
                71);
    }
}
