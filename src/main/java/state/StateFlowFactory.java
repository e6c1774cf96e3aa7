/*
 * Creates conflated state holders exposed only as Settable, storing NullValue.INSTANCE in place of
 * a null initial state.
 */
package state;

import app.coroutines2.Symbol;

import strings.StringTable;

import state.base.NullValue;

public abstract class StateFlowFactory {

    private static final Symbol NULL_SYMBOL = new Symbol(StringTable.get(2854));
    private static final Symbol PENDING = new Symbol("PENDING");

    public static final Settable createStateFlow(Object initialState) {
        Object nullState = initialState == null ? NullValue.INSTANCE : initialState;

        return new ConflatedStateHolder(nullState);
    }

}
