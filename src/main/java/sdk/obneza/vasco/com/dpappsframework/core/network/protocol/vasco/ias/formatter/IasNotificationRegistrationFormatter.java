/*
 * Adds the notification registration request's body key names (user id, domain, instance id,
 * encrypted notification id) to the shared IAS keys. Each field is set from an XStrings key when
 * the object is created.
 */
package sdk.obneza.vasco.com.dpappsframework.core.network.protocol.vasco.ias.formatter;

import sdk.obneza.vasco.com.dpappsframework.core.XStrings;

public class IasNotificationRegistrationFormatter extends IasFormatter 
{
	protected String userId, domain,  obnezaInstanceId, encryptedNotificationId;
	
	// Body keys of the notification registration request
	private abstract static class RegistrationKeys
	{
		public static final String ENCRYPTED_NOTIFICATION_ID_KEY = XStrings.encryptedNotificationIdKey();
		public static final String USER_ID_KEY = XStrings.userIdKey();
		public static final String OBNEZA_INSTANCE_ID_KEY = XStrings.obnezaInstanceIdKey();
		public static final String DOMAIN_KEY = XStrings.domainKey();
	}
		
	{
		// Reading these constants loads RegistrationKeys on first use, which fills all four keys
		// from XStrings at once.
		userId = RegistrationKeys.USER_ID_KEY;
		domain = RegistrationKeys.DOMAIN_KEY;
		obnezaInstanceId = RegistrationKeys.OBNEZA_INSTANCE_ID_KEY;
		encryptedNotificationId = RegistrationKeys.ENCRYPTED_NOTIFICATION_ID_KEY;
	}
}
