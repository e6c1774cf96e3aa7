/*
 * Unchecked base that pairs a raw message with a title resource ID and a message resource ID, both
 * of which each concrete subclass must supply.
 */
package com.aldano.photoTan.business.exception.base;

public abstract class LocalizedException extends RuntimeException
{
    protected LocalizedException(final String message)
    {
        super(message);
    }
    
    public abstract int getTitleId();
    
    public abstract int getMessageId();
}
