/*
 * Binder interface for wrapped objects; its abstract Stub passes a string-table value to the
 * u1.b_2 constructor.
 */
package app.wrapper;

import android.os.IInterface;

import strings.StringTable;

public interface IObjectWrapper extends IInterface {

    public static abstract class Stub extends u1.b_2 implements IObjectWrapper {

        public Stub() {
            super(StringTable.get(1616));
        }
    }
}
