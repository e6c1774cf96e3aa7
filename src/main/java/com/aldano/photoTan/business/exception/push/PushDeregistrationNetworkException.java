package com.aldano.photoTan.business.exception.push;

import com.aldano.photoTan.business.exception.base.NetworkException;
import com.aldano.photoTan.R;

/**
 * Push deregistration failure that replaces the inherited title with the empty string resource. It
 * always reports the generic deregistration message and ignores the stored error code.
 */
public class PushDeregistrationNetworkException extends NetworkException
{
    public PushDeregistrationNetworkException(int errorCode)
    {
        super(errorCode);
    }

    @Override
    public int getTitleId()
    {
        return R.string.empty;
    }

    @Override
    public int getMessageId()
    {
        return R.string.push_deregistration_generic_error;
    }
}
