/*
 * Adds the activation request's body key names (registration id, signature, device code) to the
 * shared IAS keys. The fields hold key names taken from XStrings, not request values.
 */
package sdk.obneza.vasco.com.dpappsframework.core.network.protocol.vasco.ias.formatter;

import sdk.obneza.vasco.com.dpappsframework.core.XStrings;

public class IasActivationFormatter extends IasFormatter 
{
	protected String registrationId, signature, deviceCode;

	// Body keys of the activation request
	private abstract static class ActivationKeys
	{
		public static final String SIGNATURE_KEY = XStrings.activationSignatureKey();
		public static final String DEVICE_CODE_KEY = XStrings.activationDeviceCodeKey();
		public static final String REGISTRATION_ID_KEY = XStrings.activationRegistrationIdKey();
	}
	
	{
		// Runs after the IasFormatter initializer, so the shared keys are already set. Reading a
		// constant here loads ActivationKeys, which fetches its strings from XStrings.
		registrationId = ActivationKeys.REGISTRATION_ID_KEY;
		signature = ActivationKeys.SIGNATURE_KEY;
		deviceCode = ActivationKeys.DEVICE_CODE_KEY;
	}
		
}
