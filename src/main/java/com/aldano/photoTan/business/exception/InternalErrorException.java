/*
 * Reports the internal-error string, looked up from the application's resources on each
 * getErrorText call rather than stored when the exception is built.
 */
package com.aldano.photoTan.business.exception;

import com.aldano.photoTan.Application;
import com.aldano.photoTan.R;

public class InternalErrorException extends DBLocalizedErrorException
{
    @Override
    public String getErrorText()
    {
        return Application.getInstance().getResources().getString(R.string.error_info_internal);
    }
}
