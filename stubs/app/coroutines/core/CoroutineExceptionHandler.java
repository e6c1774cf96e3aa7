/*
 * STAND-IN for the absent coroutines-library interface of this name (the handlers that
 * ExceptionHandlerRegistry loads as services); callers use no member of it.
 */
package app.coroutines.core;

public interface CoroutineExceptionHandler {
}
