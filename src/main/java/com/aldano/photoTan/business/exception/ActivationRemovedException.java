package com.aldano.photoTan.business.exception;

import com.aldano.photoTan.business.exception.base.LocalizedException;
import com.aldano.phototan.R;

import protection.StringDecoder;

public class ActivationRemovedException extends LocalizedException
{
    public ActivationRemovedException()
    {
        // The decoded text is only the exception message. Title and message come from the resource
        // ids below.
        super(StringDecoder.decode(1780));
    }

    @Override
    public int getTitleId()
    {
        return R.string.error_activation_removed_title;
    }

    @Override
    public int getMessageId()
    {
        return R.string.error_activation_removed_message;
    }
}
