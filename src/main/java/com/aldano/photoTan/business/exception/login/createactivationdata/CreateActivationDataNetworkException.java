package com.aldano.photoTan.business.exception.login.createactivationdata;

import com.aldano.photoTan.business.exception.base.NetworkException;
import com.aldano.photoTan.R;

/**
 * Network failure type that ignores its error code when choosing the message and always returns
 * the generic error string, with the inherited push error title.
 */
public class CreateActivationDataNetworkException extends NetworkException
{
    public CreateActivationDataNetworkException(int errorCode)
    {
        super(errorCode);
    }

    @Override
    public int getMessageId()
    {
        return R.string.error_generic;
    }
}
