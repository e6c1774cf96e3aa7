/*
 * Process-wide hook table for RxJava: each static method reads one volatile hook and, when it is
 * set, passes the object through it, otherwise returns the object unchanged. Assembly hooks may
 * replace a newly built Completable, Maybe, Single, Flowable, Observable, ParallelFlowable or
 * ConnectableObservable. Subscribe hooks may replace the observer, and scheduler hooks control how
 * a default scheduler is created from its supplier. Hook failures go through callFunction or
 * callBiFunction, which rethrow them unchecked, and onError receives errors that have no
 * subscriber left to take them.
 */
package app.reactive;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException;
import io.reactivex.rxjava3.exceptions.UndeliverableException;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;
import io.reactivex.rxjava3.observables.ConnectableObservable;
import io.reactivex.rxjava3.parallel.ParallelFlowable;

import java.util.Objects;

import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Supplier;

import org.reactivestreams.Subscriber;

import strings.StringTable;

public abstract class ReactivePlugins {
    /**
     * Receives errors from onError; when it is null or throws, errors go to the current thread's
     * uncaught exception handler.
     */
    static volatile Consumer errorHandler;
    /**
     * Applied by onScheduleAction to each Runnable before it is scheduled, returning the Runnable
     * actually used.
     */
    static volatile Function runnableHook;
    /**
     * Receives the computation scheduler's Supplier and must return a non-null Scheduler; the
     * new-thread, io and single hooks below work the same way.
     */
    static volatile Function computationHook;
    static volatile Function newThreadHook;
    static volatile Function ioHook;
    static volatile Function singleHook;
    /**
     * Assembly hooks: each gets a freshly built source of its type and returns the instance handed
     * back to the caller in its place.
     */
    static volatile Function parallelAssemblyHook;
    static volatile Function connectableAssemblyHook;
    static volatile Function maybeAssemblyHook;
    static volatile Function flowableAssemblyHook;
    static volatile Function singleAssemblyHook;
    static volatile Function observableAssemblyHook;
    static volatile Function completableAssemblyHook;
    /**
     * Subscribe hooks get the source plus its subscriber or observer and return the one actually
     * subscribed.
     */
    static volatile BiFunction flowableSubscribeHook;
    static volatile BiFunction maybeSubscribeHook;
    static volatile BiFunction completableSubscribeHook;

    /**
     * Lets hooks throw checked exceptions: wrapOrThrow rethrows Errors, returns RuntimeExceptions
     * unchanged to be thrown, and wraps checked ones in a RuntimeException.
     */
    static Object callBiFunction(BiFunction fun, Object a, Object b) {
        try {
            return fun.apply(a, b);
        } catch (Throwable t) {
            throw ExceptionHelper.wrapOrThrow(t);
        }
    }

    /**
     * Same unchecked rethrow as callBiFunction, for one-argument hooks.
     */
    static Object callFunction(Function fun, Object obj) {
        try {
            return fun.apply(obj);
        } catch (Throwable t) {
            throw ExceptionHelper.wrapOrThrow(t);
        }
    }

    /**
     * The hook gets the Supplier itself, not a built Scheduler, so it decides whether the default
     * scheduler is ever created; a null result fails with NullPointerException.
     */
    static Scheduler applySupplierHook(Function fun, Supplier supplier) {
        return Objects.requireNonNull((Scheduler) callFunction(fun, supplier), StringTable.get(2628));
    }

    static Scheduler callSupplier(Supplier supplier) {
        try {
            // A null scheduler raises NullPointerException inside the try, and wrapOrThrow lets it
            // through unchanged since it is already unchecked.
            return Objects.requireNonNull((Scheduler) supplier.get(), StringTable.get(2629));
        } catch (Throwable t) {
            throw ExceptionHelper.wrapOrThrow(t);
        }
    }

    /**
     * The four schedule methods share this shape and differ only in the hook field they read; a
     * null supplier is rejected before any hook is consulted.
     */
    public static Scheduler scheduleComputation(Supplier supplier) {
        Objects.requireNonNull(supplier, StringTable.get(2630));
        // Read into a local once, so the null check and the call see the same hook even if the
        // volatile field changes in between; every method here follows this pattern.
        Function fun = computationHook;
        if (fun == null) {
            return callSupplier(supplier);
        }
        return applySupplierHook(fun, supplier);
    }

    public static Scheduler scheduleIo(Supplier supplier) {
        Objects.requireNonNull(supplier, StringTable.get(2631));
        Function fun = ioHook;
        if (fun == null) {
            return callSupplier(supplier);
        }
        return applySupplierHook(fun, supplier);
    }

    public static Scheduler scheduleSingle(Supplier supplier) {
        Objects.requireNonNull(supplier, StringTable.get(2632));
        Function fun = singleHook;
        if (fun == null) {
            return callSupplier(supplier);
        }
        return applySupplierHook(fun, supplier);
    }

    public static Scheduler scheduleNewThread(Supplier supplier) {
        Objects.requireNonNull(supplier, StringTable.get(2633));
        Function fun = newThreadHook;
        if (fun == null) {
            return callSupplier(supplier);
        }
        return applySupplierHook(fun, supplier);
    }

    // errors of these types are reported as they are, all others get wrapped
    static boolean isInternalError(Throwable error) {
        if ((error instanceof OnErrorNotImplementedException) || (error instanceof IllegalStateException) || (error instanceof NullPointerException) || (error instanceof IllegalArgumentException) || (error instanceof CompositeException)) {
            return true;
        }
        return false;
    }

    public static Completable onCompletableAssembly(Completable source) {
        Function fun = completableAssemblyHook;
        if (fun != null) {
            return (Completable) callFunction(fun, source);
        }
        return source;
    }

    public static Maybe onMaybeAssembly(Maybe source) {
        Function fun = maybeAssemblyHook;
        if (fun != null) {
            return (Maybe) callFunction(fun, source);
        }
        return source;
    }

    public static Single onSingleAssembly(Single source) {
        Function fun = singleAssemblyHook;
        if (fun != null) {
            return (Single) callFunction(fun, source);
        }
        return source;
    }

    public static Flowable onFlowableAssembly(Flowable source) {
        Function fun = flowableAssemblyHook;
        if (fun != null) {
            return (Flowable) callFunction(fun, source);
        }
        return source;
    }

    public static Observable onObservableAssembly(Observable source) {
        Function fun = observableAssemblyHook;
        if (fun != null) {
            return (Observable) callFunction(fun, source);
        }
        return source;
    }

    public static ParallelFlowable onParallelAssembly(ParallelFlowable source) {
        Function fun = parallelAssemblyHook;
        if (fun == null) {
            return source;
        }
        return (ParallelFlowable) callFunction(fun, source);
    }

    // passes the error to the installed handler, falling back to the thread's uncaught exception handler
    public static void onError(Throwable error) {
        // Captured once, so a single call uses one handler even if it is swapped meanwhile.
        Consumer fun = errorHandler;
        if (error == null) {
            // A null error becomes a NullPointerException, so the handler never receives null.
            error = ExceptionHelper.createNullPointerException(StringTable.get(2634));
        } else if (!isInternalError(error)) {
            // For example, an IOException reaches the handler as an UndeliverableException with
            // the IOException as cause, while an IllegalStateException arrives unwrapped.
            error = new UndeliverableException(error);
        }
        if (fun != null) {
            try {
                fun.accept(error);
                // A handler that returns normally consumes the error fully, so nothing is printed.
                return;
            } catch (Throwable t) {
                // A failing handler has its own exception printed and reported; execution then
                // falls through, so the original error is printed and reported as well.
                t.printStackTrace();
                reportUncaught(t);
            }
        }
        error.printStackTrace();
        reportUncaught(error);
    }

    public static ConnectableObservable onConnectableAssembly(ConnectableObservable source) {
        Function fun = connectableAssemblyHook;
        if (fun == null) {
            return source;
        }
        return (ConnectableObservable) callFunction(fun, source);
    }

    public static Runnable onScheduleAction(Runnable run) {
        // Null runnables are rejected even when no hook is installed.
        Objects.requireNonNull(run, StringTable.get(2635));
        Function fun = runnableHook;
        if (fun == null) {
            return run;
        }
        return (Runnable) callFunction(fun, run);
    }

    public static CompletableObserver onCompletableSubscribe(Completable source, CompletableObserver s) {
        BiFunction fun = completableSubscribeHook;
        if (fun != null) {
            return (CompletableObserver) callBiFunction(fun, source, s);
        }
        return s;
    }

    public static Subscriber onFlowableSubscribe(Flowable source, Subscriber s) {
        BiFunction fun = flowableSubscribeHook;
        if (fun != null) {
            return (Subscriber) callBiFunction(fun, source, s);
        }
        return s;
    }

    public static MaybeObserver onMaybeSubscribe(Maybe source, MaybeObserver observer) {
        BiFunction fun = maybeSubscribeHook;
        if (fun != null) {
            return (MaybeObserver) callBiFunction(fun, source, observer);
        }
        return observer;
    }

    static void reportUncaught(Throwable error) {
        Thread current = Thread.currentThread();
        // With no handler set explicitly, Java returns the thread's ThreadGroup here, so a live
        // thread always has a handler to call.
        current.getUncaughtExceptionHandler().uncaughtException(current, error);
    }
}
