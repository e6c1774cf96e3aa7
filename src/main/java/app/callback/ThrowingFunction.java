/*
 * One-argument function whose apply may throw either the QR scanner SDK exception or the checked
 * framework exception.
 */
package app.callback;

import com.cyvevex.obneza.sdk.utils.qrcodescanner.QRCodeScannerSDKException;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;

public interface ThrowingFunction<T, R> {
    R apply(T fn) throws QRCodeScannerSDKException, DPAPPSFrameworkException;
}
