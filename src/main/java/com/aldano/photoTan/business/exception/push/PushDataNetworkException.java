package com.aldano.photoTan.business.exception.push;

import com.aldano.photoTan.business.exception.base.NetworkException;
import com.aldano.photoTan.R;

/**
 * Push data network failure whose message resource depends on the stored error code. The choice is
 * made each time getMessageId is called, while the title stays the inherited push error title.
 */
public class PushDataNetworkException extends NetworkException
{
    public PushDataNetworkException(int errorCode)
    {
        super(errorCode);
    }

    @Override
    public int getMessageId()
    {
        return resolveMessageId();
    }

    private int resolveMessageId()
    {
        // Only code 401 selects the token-expired text. Any other code, for example 403 or 500,
        // falls through to the generic push transaction error.
        if (getErrorCode() == 401)
        {
            return R.string.push_transaction_token_expired_error;
        }
        return R.string.push_transaction_generic_error;
    }
}
