package com.aldano.photoTan.business.exception.login.activate;

import com.aldano.photoTan.business.exception.base.NetworkException;
import com.aldano.photoTan.R;

/**
 * Network failure type whose message is always the generic error string, whatever error code it
 * carries. The title and the stored code come from the base class.
 */
public class ActivateNetworkException extends NetworkException
{
    public ActivateNetworkException(int errorCode)
    {
        super(errorCode);
    }

    @Override
    public int getMessageId()
    {
        return R.string.error_generic;
    }
}
