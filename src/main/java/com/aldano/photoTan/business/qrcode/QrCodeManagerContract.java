package com.aldano.photoTan.business.qrcode;

import java.io.Serializable;

/**
 * Handles the content of a scanned QR code.
 */
public interface QrCodeManagerContract extends Serializable {
	/**
	 * Receives the raw text of a scanned code. Implementations report the outcome through their
	 * view, not a return value.
	 */
	public void processQrCode(String qrCodeContent);
}
