/*
 * Parser for the DSAPP response that holds JSON key names for the server key exchange, evidence,
 * encrypted fields and MAC. returnCode and returnMessage use the same XStrings keys as IasParser's
 * errorCode and errorMessage. duplicate creates a fresh instance and then copies every key field
 * explicitly, so keys changed after construction carry over to the copy.
 */
package sdk.obneza.vasco.com.dpappsframework.core.network.protocol.vasco.ias.parser;

import sdk.obneza.vasco.com.dpappsframework.core.XStrings;

public class IasDsappParser extends IasParser 
{
	// Response keys of the DSAPP request
	private abstract static class DsappParserKeys 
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
	
	protected String returnCode, returnMessage, serverEphemeralPublicKey, salt, serverEvidenceMessage;
	protected String encryptedLicenseActivationMessage, encryptedCounter, mac;
	protected String instanceActivationMessage, encryptedLoginDetails;
	
	{
		// returnCode and returnMessage take returnCodeKey and returnMessageKey, the same calls
		// behind the base class's errorCode and errorMessage.
		returnCode = DsappParserKeys.RETURN_CODE_KEY;
		returnMessage = DsappParserKeys.RETURN_MESSAGE_KEY;
		serverEphemeralPublicKey = DsappParserKeys.SERVER_EPHEMERAL_PUBLIC_KEY_KEY;
		salt = DsappParserKeys.SALT_KEY;
		serverEvidenceMessage = DsappParserKeys.SERVER_EVIDENCE_MESSAGE_KEY;
		encryptedLicenseActivationMessage = DsappParserKeys.ENCRYPTED_LICENSE_ACTIVATION_MESSAGE_KEY;
		encryptedCounter = DsappParserKeys.ENCRYPTED_COUNTER_KEY;
		mac = DsappParserKeys.MAC_KEY;
		instanceActivationMessage = DsappParserKeys.INSTANCE_ACTIVATION_MESSAGE_KEY;
		encryptedLoginDetails = DsappParserKeys.ENCRYPTED_LOGIN_DETAILS_KEY;
	}
	
	/**
	 * Copies the base state first through copyBaseTo, then all ten DSAPP fields. A field added
	 * later has to be copied here as well, or duplicates fall back to its initializer value.
	 */
	protected void copyDsappTo(IasDsappParser clone)
	{
		super.copyBaseTo(clone);
		clone.serverEphemeralPublicKey = this.serverEphemeralPublicKey;
		clone.salt = this.salt; 
		clone.serverEvidenceMessage = this.serverEvidenceMessage;
		clone.encryptedLicenseActivationMessage = this.encryptedLicenseActivationMessage;
		clone.encryptedCounter = this.encryptedCounter;
		clone.mac = this.mac;
		clone.returnCode = this.returnCode;
		clone.returnMessage = this.returnMessage;
		clone.instanceActivationMessage = this.instanceActivationMessage;
		clone.encryptedLoginDetails = this.encryptedLoginDetails;
	}
	
	@Override
	protected IasDsappParser duplicate()
	{
		// The initializer sets the keys, and copyDsappTo then overwrites them with this instance's
		// current values.
		IasDsappParser i = new IasDsappParser();
		copyDsappTo(i);
		return i;
	}
}
