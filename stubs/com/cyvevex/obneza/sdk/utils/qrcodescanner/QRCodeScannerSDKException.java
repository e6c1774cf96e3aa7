/*
 * STAND-IN for the absent vendor class of this name: a camera frame could not be read.
 */
package com.cyvevex.obneza.sdk.utils.qrcodescanner;

public class QRCodeScannerSDKException extends Exception {
    private final int errorCode;

    public QRCodeScannerSDKException(int errorCode, Throwable cause) {
        super("QR code scanner error " + errorCode, cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
