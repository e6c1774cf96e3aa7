/*
 * STAND-IN for the absent vendor framework interface of this name (the secure-channel key
 * exchange a DSAPP helper provides); no caller uses a member of it.
 */
package sdk.obneza.vasco.com.dpappsframework.core.dsapp;

public interface DSAPPSRPProvider {
}
