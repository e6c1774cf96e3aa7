/*
 * Basic queue contract of clear, isEmpty, offer and poll; poll declares two checked exceptions.
 */
package app.queue;

import com.cyvevex.obneza.sdk.utils.qrcodescanner.QRCodeScannerSDKException;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;

public interface Queue2 {
    void clear();

    boolean isEmpty();

    boolean offer(Object obj);

    Object poll() throws QRCodeScannerSDKException, DPAPPSFrameworkException;
}
