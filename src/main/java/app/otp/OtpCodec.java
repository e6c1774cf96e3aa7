/*
 * Declares a two-way string transform, encode and decode, where either call may throw
 * DPAPPSFrameworkException.
 */
package app.otp;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;

public interface OtpCodec {
    String encode(String content) throws DPAPPSFrameworkException;
    String decode(String encoded) throws DPAPPSFrameworkException;
}
