/*
 * Contract for asking and recording whether the root check has already run.
 */
package app.security.root;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;

public interface RootDetectionStatus
{
    boolean isRootDetectionDone();

    void markRootDetectionDone() throws DPAPPSFrameworkException;
}
