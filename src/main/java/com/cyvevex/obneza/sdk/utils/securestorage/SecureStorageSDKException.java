package com.cyvevex.obneza.sdk.utils.securestorage;

import strings.StringTable;

/**
 * Exception class for the SecureStorage package. This exception includes an error code with additional details on the exception.
 */
public class SecureStorageSDKException extends Exception {

	/**
	 * A fixed value, so serialized instances stay compatible while the class shape is unchanged.
	 */
	private static final long serialVersionUID = 0L;
	
	/** The error code providing additional details on this exception. */
	public final int a;

	static {
		// Runs once, when the class is first initialized, before any instance is constructed.
		StringTable.init(SecureStorageSDKException.class, 103);
	}

	/**
	 * Constructs a new instance of the SecureStorageSDKException
	 * class.
	 * 
	 * @param errorCode
	 *            The corresponding error code
	 */
	public SecureStorageSDKException(final int errorCode) {
      // Delegates with a null cause, so getCause returns null for instances built this way.
      this(errorCode, null);
   }

	/**
	 * Constructs a new instance of the SecureStorageSDKException
	 * class.
	 * 
	 * @param errorCode
	 *            The corresponding error code
	 */
   public SecureStorageSDKException(final int errorCode, final Throwable cause) {
      super(cause);
      this.a = errorCode;
   }

	/**
	 * Gets the error code of the exception.
	 * 
	 * @return The error code of the error
	 */
	public int a() {
		return a;
	}

}
