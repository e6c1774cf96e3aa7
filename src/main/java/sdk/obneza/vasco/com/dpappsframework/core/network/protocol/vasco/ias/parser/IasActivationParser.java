/*
 * Parser for the activation response that holds the JSON key names of its fields, on top of the
 * shared return code and message keys. duplicate builds a new instance whose initializer sets the
 * same key names again, then copies the base state and activationState. activationState gets no
 * key here and stays null until something assigns it.
 */
package sdk.obneza.vasco.com.dpappsframework.core.network.protocol.vasco.ias.parser;

import sdk.obneza.vasco.com.dpappsframework.core.XStrings;

public class IasActivationParser extends IasParser 
{
	// Response keys of the activation request
	private abstract static class ActivationParserKeys 
	{
		public static final String RETURN_CODE_KEY = XStrings.returnCodeKey();
		public static final String RETURN_MESSAGE_KEY = XStrings.returnMessageKey();
		public static final String SERVER_EPHEMERAL_PUBLIC_KEY_KEY = XStrings.serverEphemeralPublicKeyKey();
		public static final String ENCRYPTED_LICENSE_ACTIVATION_MESSAGE_KEY = XStrings.encryptedLicenseActivationMessageKey();
		public static final String ENCRYPTED_COUNTER_KEY = XStrings.encryptedCounterKey();
		public static final String SALT_KEY = XStrings.saltKey();
		public static final String SERVER_EVIDENCE_MESSAGE_KEY = XStrings.serverEvidenceMessageKey();
		public static final String MAC_KEY = XStrings.macKey();
		public static final String INSTANCE_ACTIVATION_MESSAGE_KEY = XStrings.instanceActivationMessageKey();
		public static final String ENCRYPTED_LOGIN_DETAILS_KEY = XStrings.encryptedLoginDetailsKey();
	}
	
	protected String serverEphemeralPublicKey, salt, serverEvidenceMessage;
	protected String encryptedLicenseActivationMessage, encryptedCounter, mac;
	protected String instanceActivationMessage, encryptedLoginDetails, activationState;
	
	{
		// These fields hold response key names from XStrings, not parsed values.
		serverEphemeralPublicKey = ActivationParserKeys.SERVER_EPHEMERAL_PUBLIC_KEY_KEY;
		salt = ActivationParserKeys.SALT_KEY;
		serverEvidenceMessage = ActivationParserKeys.SERVER_EVIDENCE_MESSAGE_KEY;
		encryptedLicenseActivationMessage = ActivationParserKeys.ENCRYPTED_LICENSE_ACTIVATION_MESSAGE_KEY;
		encryptedCounter = ActivationParserKeys.ENCRYPTED_COUNTER_KEY;
		mac = ActivationParserKeys.MAC_KEY;
		instanceActivationMessage = ActivationParserKeys.INSTANCE_ACTIVATION_MESSAGE_KEY;
		encryptedLoginDetails = ActivationParserKeys.ENCRYPTED_LOGIN_DETAILS_KEY;
	}
	
	/**
	 * The key fields are not copied, because the clone's own initializer already set them. A key
	 * changed after construction therefore does not carry over, but activationState does.
	 */
	protected void copyActivationTo(IasActivationParser clone)
	{
		super.copyBaseTo(clone);
		clone.activationState = this.activationState;
	}
	
	@Override
	protected IasActivationParser duplicate()
	{
		// Creating a new parser runs the initializers, so the clone starts with the default keys
		// before the copy.
		IasActivationParser i = new IasActivationParser();
		copyActivationTo(i);
		return i;
	}
}
