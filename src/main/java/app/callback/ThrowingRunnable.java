/*
 * Argument-less action whose run may throw the checked framework exception.
 */
package app.callback;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;

public interface ThrowingRunnable {
    void run() throws DPAPPSFrameworkException;
}
