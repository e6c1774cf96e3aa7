/*
 * Notification registration response parser: it adds no keys, so duplicate copies only the shared
 * IasParser state.
 */
package sdk.obneza.vasco.com.dpappsframework.core.network.protocol.vasco.ias.parser;

public class IasNotificationRegistrationParser extends IasParser 
{
	protected void copyRegistrationTo(IasNotificationRegistrationParser clone)
	{
		super.copyBaseTo(clone);
	}
	
	@Override
	protected IasNotificationRegistrationParser duplicate()
	{
		IasNotificationRegistrationParser i = new IasNotificationRegistrationParser();
		copyRegistrationTo(i);
		return i;
	}
}
