/*
 * Two-argument function whose apply may throw the checked framework exception.
 */
package app.callback;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;

public interface ThrowingBiFunction<T, U, R> {
    R apply(T t, U u) throws DPAPPSFrameworkException;
}
