/*
 * Returns the generic error string. It is resolved through the application singleton's resources
 * on each getErrorText call, so that instance must exist by then.
 */
package com.aldano.photoTan.business.exception;

import com.aldano.photoTan.Application;
import com.aldano.photoTan.R;

public class GenericErrorException extends DBLocalizedErrorException
{
    @Override
    public String getErrorText()
    {
        return Application.getInstance().getResources().getString(R.string.error_generic);
    }
}
