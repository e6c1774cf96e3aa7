package app.status;

import com.aldano.photoTan.business.exception.base.NetworkException;
import com.aldano.photoTan.R;

/**
 * HTTP failure of the activation-image request; carries the HTTP code.
 */
public class JalriTorException extends NetworkException
{
    public JalriTorException(int errorCode)
    {
        super(errorCode);
    }

    @Override
    public int getMessageId()
    {
        return R.string.error_generic;
    }
}
