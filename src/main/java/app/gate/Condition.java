/*
 * Declares a single boolean check that can fail with a framework exception.
 */
package app.gate;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;

public interface Condition {
    boolean test() throws DPAPPSFrameworkException;
}
