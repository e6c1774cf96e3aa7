/*
 * A callback that exposes a context and receives a resumption result typed as Object.
 */
package app.coroutines;

public interface Continuation<T> {
    CoroutineContext getContext();

    void resumeWith(Object result);
}
