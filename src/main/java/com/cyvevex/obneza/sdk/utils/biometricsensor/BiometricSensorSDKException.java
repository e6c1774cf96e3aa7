package com.cyvevex.obneza.sdk.utils.biometricsensor;

/**
 * Class indicating that an error occurred in the Biometric Sensor SDK.
 * The method {@link #a() a()} provides the associated error code.
 */
public class BiometricSensorSDKException extends Exception {

	/**
	 * Fixed at construction; a() is the only way to read it.
	 */
	private int a;

	/**
	 * Constructs a new instance of the BiometricSensorSDKException class.
	 * @param errorCode
	 * 			an error code that provides additional information
	 */
	public BiometricSensorSDKException(final int errorCode) {
      // Delegates with a null cause, so getCause returns null for instances built this way.
      this(errorCode, null);
   }

	/**
	 * Constructs a new instance of the BiometricSensorSDKException class.
	 * @param errorCode
	 * 			an error code that provides additional information
	 * @param cause
	 * 			the cause of this exception
	 */
   public BiometricSensorSDKException(final int errorCode, final Throwable cause) {
      super(cause);
      this.a = errorCode;
   }	   

	/**
	 * Gets the error code associated to this exception.
	 * @return the error code
	 */
	public int a() {
		return a;
	}

	}
