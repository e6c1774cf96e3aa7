/*
 * Adds the DSAPP request's body key names (registration id, client ephemeral public key, client
 * evidence message) to the shared IAS keys. The values are key names from XStrings.
 */
package sdk.obneza.vasco.com.dpappsframework.core.network.protocol.vasco.ias.formatter;

import sdk.obneza.vasco.com.dpappsframework.core.XStrings;

public class IasDSAPPFormatter extends IasFormatter 
{
	protected String registrationId, clientEphemeralPublicKey, clientEvidenceMessage;

	// Body keys of the DSAPP request
	private abstract static class DsappKeys
	{
		public static final String CLIENT_EVIDENCE_MESSAGE_KEY = XStrings.dsappClientEvidenceMessageKey();
		public static final String CLIENT_EPHEMERAL_PUBLIC_KEY_KEY = XStrings.dsappClientEphemeralPublicKeyKey();
		public static final String REGISTRATION_ID_KEY = XStrings.dsappRegistrationIdKey();
	}
	
	{
		// The registration id key comes from dsappRegistrationIdKey, a different XStrings call
		// from the one the activation formatter uses.
		registrationId = DsappKeys.REGISTRATION_ID_KEY;
		clientEphemeralPublicKey = DsappKeys.CLIENT_EPHEMERAL_PUBLIC_KEY_KEY;
		clientEvidenceMessage = DsappKeys.CLIENT_EVIDENCE_MESSAGE_KEY;
	}
		
}
