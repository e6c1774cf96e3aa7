package app.reactive;

import app.rx.f_2;
import app.rx.j_2;
import app.rx.k_2;
import app.rx.l_2;
import app.rx.n_2;

import java.util.Objects;

import app.callback.b_2;
import app.callback.d_2;
import app.callback.e_2;
import app.callback.h_2;

import strings.StringTable;

/**
 * Optional global hooks; when a hook is null, the value passes through unchanged.
 */
public abstract class ReactivePlugins {
    /**
     * Volatile so a hook installed on one thread is seen by others; each method reads its hook
     * once into a local.
     */
    static volatile d_2 errorHandler;
    static volatile e_2 runnableHook;
    static volatile e_2 computationHook;
    static volatile e_2 newThreadHook;
    static volatile e_2 ioHook;
    static volatile e_2 singleHook;
    static volatile e_2 parallelAssemblyHook;
    static volatile e_2 connectableAssemblyHook;
    static volatile e_2 maybeAssemblyHook;
    static volatile e_2 flowableAssemblyHook;
    static volatile e_2 singleAssemblyHook;
    static volatile e_2 observableAssemblyHook;
    static volatile e_2 completableAssemblyHook;
    static volatile b_2 flowableSubscribeHook;
    static volatile b_2 maybeSubscribeHook;
    static volatile b_2 completableSubscribeHook;

    static Object callBiFunction(b_2 fun, Object a, Object b) {
        try {
            return fun.a(a, b);
        } catch (Throwable t) {
            // Hook failures are not swallowed; they propagate out of this call.
            throw v5.b_2.g(t);
        }
    }

    static Object callFunction(e_2 fun, Object obj) {
        try {
            return fun.apply(obj);
        } catch (Throwable t) {
            throw v5.b_2.g(t);
        }
    }

    static k_2 applySupplierHook(e_2 fun, h_2 supplier) {
        // A hook that returns null fails here with a NullPointerException instead of failing
        // later.
        return Objects.requireNonNull((k_2) callFunction(fun, supplier), StringTable.get(2628));
    }

    static k_2 callSupplier(h_2 supplier) {
        try {
            // A supplier that returns null fails immediately with a NullPointerException.
            return Objects.requireNonNull((k_2) supplier.get(), StringTable.get(2629));
        } catch (Throwable t) {
            throw v5.b_2.g(t);
        }
    }

    public static k_2 scheduleComputation(h_2 supplier) {
        // A null supplier is rejected even when no hook is installed.
        Objects.requireNonNull(supplier, StringTable.get(2630));
        e_2 fun = computationHook;
        // Without a hook, the supplier is called directly; with one, the hook receives the
        // supplier itself and must produce the result.
        if (fun == null) {
            return callSupplier(supplier);
        }
        return applySupplierHook(fun, supplier);
    }

    public static k_2 scheduleIo(h_2 supplier) {
        Objects.requireNonNull(supplier, StringTable.get(2631));
        e_2 fun = ioHook;
        if (fun == null) {
            return callSupplier(supplier);
        }
        return applySupplierHook(fun, supplier);
    }

    public static k_2 scheduleSingle(h_2 supplier) {
        Objects.requireNonNull(supplier, StringTable.get(2632));
        e_2 fun = singleHook;
        if (fun == null) {
            return callSupplier(supplier);
        }
        return applySupplierHook(fun, supplier);
    }

    public static k_2 scheduleNewThread(h_2 supplier) {
        Objects.requireNonNull(supplier, StringTable.get(2633));
        e_2 fun = newThreadHook;
        if (fun == null) {
            return callSupplier(supplier);
        }
        return applySupplierHook(fun, supplier);
    }

    // errors of these types are reported as they are, all others get wrapped
    static boolean isInternalError(Throwable error) {
        if ((error instanceof j5.c_2) || (error instanceof IllegalStateException) || (error instanceof NullPointerException) || (error instanceof IllegalArgumentException) || (error instanceof j5.a_2)) {
            return true;
        }
        return false;
    }

    public static h5.b_2 onCompletableAssembly(h5.b_2 source) {
        e_2 fun = completableAssemblyHook;
        if (fun != null) {
            return (h5.b_2) callFunction(fun, source);
        }
        return source;
    }

    public static h5.e_2 onMaybeAssembly(h5.e_2 source) {
        e_2 fun = maybeAssemblyHook;
        if (fun != null) {
            return (h5.e_2) callFunction(fun, source);
        }
        return source;
    }

    public static f_2 onSingleAssembly(f_2 source) {
        e_2 fun = singleAssemblyHook;
        if (fun != null) {
            return (f_2) callFunction(fun, source);
        }
        return source;
    }

    public static h5.h_2 onFlowableAssembly(h5.h_2 source) {
        e_2 fun = flowableAssemblyHook;
        if (fun != null) {
            return (h5.h_2) callFunction(fun, source);
        }
        return source;
    }

    public static l_2 onObservableAssembly(l_2 source) {
        e_2 fun = observableAssemblyHook;
        if (fun != null) {
            return (l_2) callFunction(fun, source);
        }
        return source;
    }

    public static k_2 onParallelAssembly(k_2 source) {
        e_2 fun = parallelAssemblyHook;
        if (fun == null) {
            return source;
        }
        return (k_2) callFunction(fun, source);
    }

    // passes the error to the installed handler, falling back to the thread's uncaught exception handler
    public static void onError(Throwable error) {
        d_2 fun = errorHandler;
        // A null error is replaced with a new exception, so the handler never receives null.
        if (error == null) {
            error = v5.b_2.b(StringTable.get(2634));
        } else if (!isInternalError(error)) {
            // Anything not accepted by isInternalError is wrapped before it is reported.
            error = new j5.e_2(error);
        }
        if (fun != null) {
            try {
                // Returns only if the handler succeeds; if it throws, both the handler's failure
                // and the original error are printed and reported.
                fun.a(error);
                return;
            } catch (Throwable t) {
                t.printStackTrace();
                reportUncaught(t);
            }
        }
        // Reached when no handler is installed or the handler threw.
        error.printStackTrace();
        reportUncaught(error);
    }

    public static k_2 onConnectableAssembly(k_2 source) {
        e_2 fun = connectableAssemblyHook;
        if (fun == null) {
            return source;
        }
        return (k_2) callFunction(fun, source);
    }

    public static Runnable onScheduleAction(Runnable run) {
        // A null runnable is rejected before any hook sees it.
        Objects.requireNonNull(run, StringTable.get(2635));
        e_2 fun = runnableHook;
        if (fun == null) {
            return run;
        }
        return (Runnable) callFunction(fun, run);
    }

    /**
     * Subscribe hooks receive both the source and the subscriber, and may return a replacement
     * subscriber.
     */
    public static h5.c_2 onCompletableSubscribe(h5.b_2 source, h5.c_2 s) {
        b_2 fun = completableSubscribeHook;
        if (fun != null) {
            return (h5.c_2) callBiFunction(fun, source, s);
        }
        return s;
    }

    public static j_2 onFlowableSubscribe(h5.h_2 source, j_2 s) {
        b_2 fun = flowableSubscribeHook;
        if (fun != null) {
            return (j_2) callBiFunction(fun, source, s);
        }
        return s;
    }

    public static n_2 onMaybeSubscribe(l_2 source, n_2 observer) {
        b_2 fun = maybeSubscribeHook;
        if (fun != null) {
            return (n_2) callBiFunction(fun, source, observer);
        }
        return observer;
    }

    static void reportUncaught(Throwable error) {
        Thread current = Thread.currentThread();
        // On a live thread without its own handler, this falls back to the thread group's
        // handling.
        current.getUncaughtExceptionHandler().uncaughtException(current, error);
    }
}
