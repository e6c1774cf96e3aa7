/*
 * STAND-IN for the absent Play services binder base of this name: a local Binder that answers
 * for the interface descriptor it is given.
 */
package u1;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public class b_2 extends Binder implements IInterface {
    protected b_2(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
