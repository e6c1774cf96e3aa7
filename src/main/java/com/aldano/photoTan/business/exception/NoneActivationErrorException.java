/*
 * Returns the no-activation error text. The text is resolved from the application's resources when
 * getErrorText runs, not when the exception is created.
 */
package com.aldano.photoTan.business.exception;

import com.aldano.photoTan.Application;
import com.aldano.photoTan.R;

public class NoneActivationErrorException extends DBLocalizedErrorException
{

    @Override
    public String getErrorText()
    {
        return Application.getInstance().getResources().getString(R.string.error_info_noneactivation);
    }

}
