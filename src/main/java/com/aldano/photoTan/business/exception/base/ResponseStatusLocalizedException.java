package com.aldano.photoTan.business.exception.base;

import model.ResponseStatus;

import protection.StringDecoder;

public class ResponseStatusLocalizedException extends LocalizedException
{
    private final ResponseStatus responseStatus;

    public ResponseStatusLocalizedException(final ResponseStatus responseStatus)
    {
        // responseStatus must be non-null: it is dereferenced here, before the field is assigned.
        super(StringDecoder.decode(624) + responseStatus.getErrorStatusName());
        this.responseStatus = responseStatus;
    }

    @Override
    public int getTitleId()
    {
        // The id is read from the status on every call, not cached.
        return this.responseStatus.getErrorTitleId();
    }

    @Override
    public int getMessageId()
    {
        return this.responseStatus.getErrorMessageId();
    }

    public ResponseStatus getResponseStatus()
    {
        return this.responseStatus;
    }
}
