/*
 * Loads every CoroutineExceptionHandler service implementation once, during class initialization,
 * using ServiceLoader with the interface's class loader, and keeps them as a list. handleUncaught
 * forwards an exception to the current thread's uncaught exception handler.
 */
package app.coroutines2;

import java.util.Collection;
import java.util.ServiceLoader;

import app.coroutines.core.CoroutineExceptionHandler;

import kotlin.sequences.SequencesKt;

public abstract class ExceptionHandlerRegistry {
    private static final Collection handlers =
            SequencesKt.toList(
                    SequencesKt.asSequence(
                            ServiceLoader.load(CoroutineExceptionHandler.class,
                                    CoroutineExceptionHandler.class.getClassLoader()).iterator()));

    public static final Collection getHandlers() {
        return handlers;
    }

    public static final void handleUncaught(Throwable exception) {
        Thread thread = Thread.currentThread();
        // With no handler set on the thread, Java returns the thread's group, so some handler
        // always receives the exception.
        thread.getUncaughtExceptionHandler().uncaughtException(thread, exception);
    }
}
