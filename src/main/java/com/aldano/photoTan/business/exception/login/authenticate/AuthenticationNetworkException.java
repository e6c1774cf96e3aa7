package com.aldano.photoTan.business.exception.login.authenticate;

import com.aldano.photoTan.business.exception.base.NetworkException;
import com.aldano.photoTan.R;

/**
 * Network failure type that reports the generic error message for every error code. The push error
 * title is inherited from the base class unchanged.
 */
public class AuthenticationNetworkException extends NetworkException
{
    public AuthenticationNetworkException(int errorCode)
    {
        super(errorCode);
    }

    @Override
    public int getMessageId()
    {
        return R.string.error_generic;
    }
}
