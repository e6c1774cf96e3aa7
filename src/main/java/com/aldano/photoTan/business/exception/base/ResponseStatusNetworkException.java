/*
 * Network exception that keeps the inherited push error title and takes its message ID from the
 * wrapped ErrorStatus. A null status is accepted at construction and only fails once getMessageId
 * is called.
 */
package com.aldano.photoTan.business.exception.base;

import status.ErrorStatus;

public class ResponseStatusNetworkException extends NetworkException
{
    private final ErrorStatus responseStatus;

    public ResponseStatusNetworkException(final int errorCode, final ErrorStatus responseStatus)
    {
        super(errorCode);
        this.responseStatus = responseStatus;
    }

    @Override
    public int getMessageId()
    {
        return this.responseStatus.getErrorMessageId();
    }
}
