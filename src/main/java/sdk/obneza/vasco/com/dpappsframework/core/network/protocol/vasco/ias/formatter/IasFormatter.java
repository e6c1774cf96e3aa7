/*
 * Base formatter for IAS requests that stores the body key names for version and gateway id on top
 * of JSONFormatter. Subclasses add keys for their own request.
 */
package sdk.obneza.vasco.com.dpappsframework.core.network.protocol.vasco.ias.formatter;

import sdk.obneza.vasco.com.dpappsframework.core.XStrings;
import sdk.obneza.vasco.com.dpappsframework.core.network.protocol.json.JSONFormatter;

public class IasFormatter extends JSONFormatter 
{
	protected String versionKey, obnezaGatewayId;
	
	// Body keys shared by all IAS requests
	private abstract static class FormatterKeys
	{
		public static final String VERSION_KEY = XStrings.versionKey();
		public static final String OBNEZA_GATEWAY_ID_KEY = XStrings.obnezaGatewayIdKey();
	}
		
	{
		// Superclass instance initializers run first, so these keys are set before any subclass
		// initializer runs.
		versionKey = FormatterKeys.VERSION_KEY;
		obnezaGatewayId = FormatterKeys.OBNEZA_GATEWAY_ID_KEY;
	}
}
