/*
 * Reports an unhandled coroutine exception. Each registered handler receives it in turn. If a
 * handler throws, the two exceptions are combined through addSuppressedException, the result goes
 * to the current thread's uncaught handler, and the loop continues. Afterwards context diagnostics
 * are attached as suppressed, with any failure ignored, and the original exception goes to the
 * uncaught handler.
 */
package app.coroutines2;

import java.util.Iterator;

import app.coroutines.CoroutineContext;
import app.coroutines.core.CoroutineExceptionHandler;
import app.coroutines.core.CoroutineExceptionHandling;
import app.coroutines.debug.StackTraceRecovery;

public abstract class ExceptionDispatcher {
    public static final void dispatchException(CoroutineContext context, Throwable exception) {
        Iterator iterator = ExceptionHandlerRegistry.getHandlers().iterator();

        while(iterator.hasNext()) {
            CoroutineExceptionHandler handler = (CoroutineExceptionHandler)iterator.next();

            try {
                handler.handleException(context, exception);
            } catch (Throwable handlerException) {
                ExceptionHandlerRegistry.handleUncaught(CoroutineExceptionHandling.addSuppressedException(exception, handlerException));
            }
        }

        try {
            StackTraceRecovery.addSuppressed(exception, new ContextDiagnostics(context));
        } catch (Throwable ignored) {
        }

        ExceptionHandlerRegistry.handleUncaught(exception);
    }
}
