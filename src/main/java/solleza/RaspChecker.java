package solleza;

import app.rx.l_2;
import app.rx.m_2;

import app.security.root.RootDetectionStatus;

import functional.ValueHandler;

import melreza.DefaultConstructorMarker;
import melreza.Intrinsics;
import melreza.ObjectRef;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;

import strings.RaspCallback;
import strings.RaspCallbackData;
import strings.RaspMonitor;
import strings.RootCheckData;
import strings.StringTable;

import logging.Logger2;

/**
 * Asks RaspMonitor once whether the device is rooted. After storage reports detection done,
 * checkRoot answers false without registering anything.
 */
public final class RaspChecker {
    public static final Companion Companion;
    private final Context context;
    private final RootDetectionStatus storage;

    static {
        Companion = new Companion(null);
    }

    public RaspChecker(Context context, RootDetectionStatus rootDetectionStatus) {
        Intrinsics.e(context, StringTable.get(632));
        Intrinsics.e((Object)rootDetectionStatus, "raspStorage");
        this.context = context;
        this.storage = rootDetectionStatus;
    }

    private final l_2 createRootCheckObservable() {
        // Holds the registered callback so it can be unregistered once a result arrives.
        ObjectRef ref = new ObjectRef();
        l_2 result = l_2.c(emitter -> RaspChecker.emitRootStatus(ref, this, emitter)).d(new RootCheckCallback(ref));
        Intrinsics.d(result, StringTable.get(633));
        return result;
    }

    private final RaspCallback createCallback(ValueHandler valueHandler) {
        return (RaspCallbackData data) -> {
            RaspChecker.onCallbackData(valueHandler, data);
        };
    }

    private static final Boolean onRootCheckError(Throwable throwable) {
        Intrinsics.e(throwable, StringTable.get(636));
        Logger2 logger2 = Logger2.instance;
        logger2.log(throwable, "Rasp is not integrated and root status can't be checked");
        return false;
    }

    public final l_2 checkRoot() {
        // After markRootDetectionDone has run, the monitor is never consulted again.
        if (true == this.storage.isRootDetectionDone()) {
            l_2 result = l_2.o(false);
            Intrinsics.b(result);
            return result;
        }
        // The error handler logs and yields false, so a missing or failing RASP integration reads
        // as not rooted.
        l_2 result = this.createRootCheckObservable().w(5L, TimeUnit.SECONDS).r(throwable -> RaspChecker.onRootCheckError((Throwable) throwable));
        Intrinsics.b(result);
        return result;
    }

    /**
     * This is not a plain getter: the first call marks root detection done, and from then on
     * checkRoot always returns false.
     */
    public final RootDetectionStatus getStorage() throws DPAPPSFrameworkException {
        RootDetectionStatus rootDetectionStatus = this.storage;
        if (false == rootDetectionStatus.isRootDetectionDone()) {
            rootDetectionStatus.markRootDetectionDone();
        }
        return rootDetectionStatus;
    }

    private static final void emitRootStatus(ObjectRef ref, RaspChecker raspChecker, m_2 emitter) {
        Intrinsics.e((Object)ref, StringTable.get(634));
        Intrinsics.e((Object)raspChecker, "this$0");
        Intrinsics.e((Object)emitter, "emitter");
        // Stored in ref before registering, so both RootCheckCallback and the failure path
        // unregister this same instance.
        ref.element = raspChecker.createCallback(new EmitterAdapter(emitter));
        try {
            RaspMonitor.register(raspChecker.context, (RaspCallback)ref.element);
        } catch (Exception exception) {
            // Unregisters even though register threw, then hands the exception to the emitter.
            RaspMonitor.unregister((RaspCallback)ref.element);
            emitter.a(exception);
        }
    }

    private static final void onCallbackData(ValueHandler valueHandler, RaspCallbackData data) {
        Intrinsics.e(valueHandler, StringTable.get(635));
        Intrinsics.e((Object)data, "callbackData");
        // Other callback data is ignored; only RootCheckData delivers a value.
        if (data instanceof RootCheckData) {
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
