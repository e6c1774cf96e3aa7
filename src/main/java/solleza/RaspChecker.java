/*
 * Answers, as a Single<Boolean>, whether the device is reported rooted. checkRoot returns false at
 * once when RootDetectionStatus says detection is done. Otherwise it builds a Single that
 * registers a RaspCallback with RaspMonitor and emits the first RootCheckData result through
 * EmitterAdapter. RootCheckCallback then unregisters that callback. A five-second timeout and any
 * error both become false. getStorage marks detection done on its first call, and later checkRoot
 * calls then short-circuit.
 */
package solleza;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;

import app.security.root.RootDetectionStatus;

import functional.ValueHandler;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import melreza.ObjectRef;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;

import strings.RaspCallback;
import strings.RaspCallbackData;
import strings.RaspMonitor;
import strings.RootCheckData;
import strings.StringTable;

import app.logging.Logger;

public final class RaspChecker {
    public static final Companion Companion;
    private final Context context;
    private final RootDetectionStatus storage;

    static {
        Companion = new Companion(null);
    }

    public RaspChecker(Context context, RootDetectionStatus rootDetectionStatus) {
        // The context and storage must both be non-null, or Intrinsics throws.
        Intrinsics.checkNotNullParameter(context, StringTable.get(632));
        Intrinsics.checkNotNullParameter((Object)rootDetectionStatus, "raspStorage");
        this.context = context;
        this.storage = rootDetectionStatus;
    }

    private final Single createRootCheckObservable() {
        // Holds the registered callback so it can be unregistered once a result arrives.
        ObjectRef ref = new ObjectRef();
        // Each call makes a new ref, but all subscribers to one returned Single share it, because
        // emitRootStatus runs once per subscription. doAfterSuccess runs after the downstream
        // observer has received the value.
        Single result = Single.create(emitter -> RaspChecker.emitRootStatus(ref, this, emitter)).doAfterSuccess(new RootCheckCallback(ref));
        Intrinsics.checkNotNullExpressionValue(result, StringTable.get(633));
        return result;
    }

    private final RaspCallback createCallback(ValueHandler valueHandler) {
        return (RaspCallbackData data) -> {
            RaspChecker.onCallbackData(valueHandler, data);
        };
    }

    private static final Boolean onRootCheckError(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, StringTable.get(636));
        // Logs the error and answers false, so a caller of checkRoot gets a value instead of an
        // error.
        Logger logger2 = Logger.instance;
        logger2.log(throwable, "Rasp is not integrated and root status can't be checked");
        return false;
    }

    public final Single<Boolean> checkRoot() {
        // Once detection is done, false is returned without contacting RaspMonitor, whatever an
        // earlier check found.
        if (true == this.storage.isRootDetectionDone()) {
            Single result = Single.just(false);
            Intrinsics.checkNotNull(result);
            return result;
        }
        // After 5 seconds without a result, timeout disposes the upstream, which runs the
        // unregistering cancellable, and signals a TimeoutException. onErrorReturn turns that,
        // like a registration failure, into false.
        Single result = this.createRootCheckObservable().timeout(5L, TimeUnit.SECONDS).onErrorReturn(throwable -> RaspChecker.onRootCheckError((Throwable) throwable));
        Intrinsics.checkNotNull(result);
        return result;
    }

    public final RootDetectionStatus getStorage() throws DPAPPSFrameworkException {
        RootDetectionStatus rootDetectionStatus = this.storage;
        // The mark is set only once, and checkRoot reads the same flag, so calling getStorage
        // first makes checkRoot skip the real check.
        if (false == rootDetectionStatus.isRootDetectionDone()) {
            rootDetectionStatus.markRootDetectionDone();
        }
        return rootDetectionStatus;
    }

    private static final void emitRootStatus(ObjectRef ref, RaspChecker raspChecker, SingleEmitter emitter) {
        Intrinsics.checkNotNullParameter((Object)ref, StringTable.get(634));
        Intrinsics.checkNotNullParameter((Object)raspChecker, "this$0");
        Intrinsics.checkNotNullParameter((Object)emitter, "emitter");
        // Stored in ref before registering, so RootCheckCallback, the failure path and the
        // emitter's cancellable (run on timeout or dispose too) unregister this same instance.
        ref.element = raspChecker.createCallback(new EmitterAdapter(emitter));
        emitter.setCancellable(() -> RaspMonitor.unregister((RaspCallback)ref.element));
        try {
            RaspMonitor.register(raspChecker.context, (RaspCallback)ref.element);
        } catch (Exception exception) {
            // The Single then fails, and checkRoot turns that failure into false through
            // onRootCheckError.
            RaspMonitor.unregister((RaspCallback)ref.element);
            emitter.onError(exception);
        }
    }

    private static final void onCallbackData(ValueHandler valueHandler, RaspCallbackData data) {
        Intrinsics.checkNotNullParameter(valueHandler, StringTable.get(635));
        Intrinsics.checkNotNullParameter((Object)data, "callbackData");
        // Other kinds of callback data are ignored, so the Single stays pending until a
        // RootCheckData arrives or the timeout fires.
        if (data instanceof RootCheckData) {
            // Both true and false complete the Single through EmitterAdapter.
            valueHandler.handle(Boolean.valueOf(((RootCheckData)data).isRooted()));
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

    }

}
