/*
 * Wraps an ErrorStatus and passes both resource ID lookups through to it, so the title and message
 * change with the status rather than with the class.
 */
package com.aldano.photoTan.business.exception.base;

import status.ErrorStatus;

import strings.StringTable;

public class ResponseStatusLocalizedException extends LocalizedException
{
    private final ErrorStatus responseStatus;

    public ResponseStatusLocalizedException(final ErrorStatus responseStatus)
    {
        // The status is dereferenced here to build the message, a string-table prefix followed by
        // the status name, so a null status throws NullPointerException during construction.
        super(StringTable.get(624) + responseStatus.getErrorStatusName());
        this.responseStatus = responseStatus;
    }

    @Override
    public int getTitleId()
    {
        return this.responseStatus.getErrorTitleId();
    }

    @Override
    public int getMessageId()
    {
        return this.responseStatus.getErrorMessageId();
    }

    public ErrorStatus getResponseStatus()
    {
        return this.responseStatus;
    }
}
