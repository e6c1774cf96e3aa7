package solleza;

import app.callback.d_2;

import melreza.ObjectRef;

import strings.RaspCallback;
import strings.RaspMonitor;

final class RootCheckCallback
implements d_2 {
    final ObjectRef ref;

    RootCheckCallback(ObjectRef ref) {
        this.ref = ref;
    }

    @Override
    public void a(Object object) {
        this.dispose((Boolean)object);
    }

    /**
     * Unregisters whichever callback emitRootStatus stored. If ref is still null, nothing is
     * unregistered.
     */
    public final void dispose(boolean bl) {
        RaspCallback callback = (RaspCallback)this.ref.element;
        if (callback != null) {
            RaspMonitor.unregister(callback);
        }
    }
}
