/*
 * Base parser for IAS responses that stores the error code and error message key names on top of
 * JSONParser. Each subclass's copy method calls copyBaseTo, and its duplicate creates a fresh
 * instance and copies into it.
 */
package sdk.obneza.vasco.com.dpappsframework.core.network.protocol.vasco.ias.parser;

import sdk.obneza.vasco.com.dpappsframework.core.XStrings;
import sdk.obneza.vasco.com.dpappsframework.core.network.protocol.json.JSONParser;

public class IasParser extends JSONParser 
{
	
	// Response keys shared by all IAS responses
	private abstract static class ParserKeys
	{
		public static final String ERROR_CODE_KEY = XStrings.returnCodeKey();
		public static final String EROOR_MESSAGE_KEY = XStrings.returnMessageKey();
	}
	
	protected String errorCode, errorMessage;
	
	{
		errorCode = ParserKeys.ERROR_CODE_KEY;
		errorMessage = ParserKeys.EROOR_MESSAGE_KEY;
	}
	
	/**
	 * Copies the JSONParser state through copyJsonTo, then the two error keys. Subclasses call
	 * this before copying their own fields.
	 */
	protected void copyBaseTo(IasParser clone)
	{
		super.copyJsonTo(clone);
		clone.errorCode = this.errorCode; 
		clone.errorMessage = this.errorMessage;
	}
	
	// Returns a new parser carrying this parser's keys
	@Override
	protected IasParser duplicate()
	{
		// The new instance's initializer sets default keys, which copyBaseTo then replaces with
		// this instance's keys.
		IasParser i = new IasParser();
		copyBaseTo(i);
		return i;
	}
}
