/*
 * Its error text is the not-yet-implemented body string, looked up through the application's
 * resources whenever getErrorText is called.
 */
package com.aldano.photoTan.business.exception;

import com.aldano.photoTan.Application;
import com.aldano.photoTan.R;

public class NotImplementedYetException extends DBLocalizedErrorException
{
    @Override
    public String getErrorText()
    {
        return Application.getInstance().getResources().getString(R.string.error_notyetimplemented_body);
    }
}
