package com.cyvevex.obneza.sdk.utils.utilities;

/**
 * This class is used each time an error occurred in the SDK. It wraps an
 * error code with more details about the reason of the error.
 */
public class UtilitiesSDKException extends Exception {

	/**
	 * Set once by either constructor and read only through a().
	 */
	private final int b;

	/**
	 * Constructs a new instance of the UtilitiesSDKException class.
	 * 
	 * @param errorCode
	 *            The corresponding error code
	 */
	public UtilitiesSDKException(int errorCode) {
		// The cause stays unset, so getCause returns null unless initCause is called later.
		this.b = errorCode;
	}

	/**
	 * Constructs a new instance of the UtilitiesSDKException class.
	 * 
	 * @param errorCode
	 *            The corresponding error code
	 * @param cause
	 * 			The cause of the error
	 */
	public UtilitiesSDKException(int errorCode, Throwable cause) {
		super(cause);
		this.b = errorCode;
	}

	/**
	 * Gets the error code to know the origin of this exception
	 * 
	 * @return The error code identifying the error.
	 */
	public int a() {
		return b;
	}
}
