/*
 * Sets four blank final ints to zero in its static initializer, then passes its class and 16 to
 * StringTable.init.
 */
package app.res;

import strings.StringTable;

public abstract class StateFlags
{
    public static final int stateA;

    public static final int stateB;

    public static final int stateC;

    public static final int stateD;

    static
    {
        stateA = 0;
        stateB = 0;
        stateC = 0;
        stateD = 0;
        StringTable.init(
                StateFlags.class,
                16);
    }
}
