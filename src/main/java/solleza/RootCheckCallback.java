/*
 * Consumer run by doAfterSuccess once the root-check Single has emitted. It unregisters from
 * RaspMonitor the RaspCallback held in the shared ObjectRef, whatever Boolean was emitted.
 */
package solleza;

import io.reactivex.rxjava3.functions.Consumer;

import melreza.ObjectRef;

import strings.RaspCallback;
import strings.RaspMonitor;

final class RootCheckCallback
implements Consumer {
    final ObjectRef ref;

    RootCheckCallback(ObjectRef ref) {
        this.ref = ref;
    }

    @Override
    public void accept(Object object) {
        this.dispose((Boolean)object);
    }

    public final void dispose(boolean bl) {
        RaspCallback callback = (RaspCallback)this.ref.element;
        // A null element means no callback was stored, so there is nothing to unregister.
        if (callback != null) {
            RaspMonitor.unregister(callback);
        }
    }
}
