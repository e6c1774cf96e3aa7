/*
 * Consumer of one value whose accept may throw the checked framework exception.
 */
package app.callback;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;

public interface ThrowingConsumer<T> {
    void accept(T t) throws DPAPPSFrameworkException;
}
