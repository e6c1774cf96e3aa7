package com.cyvevex.message.exception;

/**
 * Exception class for the SecureMessaging package. This
 * exception includes an error code with additional details on the exception.
 */
public class SecureMessagingSDKException extends Exception {

	/** The error code providing additional details on the exception. */
	private int a;
	
	/**
	 * Cause kept outside Throwable's own field. getCause below reads only this field.
	 */
	private Throwable b;

	/**
	 * Creates a new instance of the <code>SecureMessagingSDKException</code>
	 * class.
	 * 
	 * @param errorCode
	 *            The corresponding error code
	 */
	public SecureMessagingSDKException(int errorCode) {
		this(errorCode, null);
	}

	/**
	 * Creates a new instance of the <code>SecureMessagingSDKException</code>
	 * class.
	 * 
	 * @param errorCode
	 *            The corresponding error code
	 * @param cause
	 * 			The corresponding cause           
	 */
	public SecureMessagingSDKException(int errorCode, Throwable cause) {
		// Throwable's cause stays unset here, so initCause does not change what getCause reports.
		super();
		this.a = errorCode;
		this.b = cause;
	}	

	/**
	 * Stack traces and cause chains use this value.
	 */
	@Override
	public synchronized Throwable getCause() {
		return b;
	}

}
