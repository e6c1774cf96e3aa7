/*
 * Its error text is the incorrect-activation-image string. It is fetched through the application
 * singleton's resources each time getErrorText is called, not at construction.
 */
package com.aldano.photoTan.business.exception;

import com.aldano.photoTan.Application;
import com.aldano.photoTan.R;

public class InvalidKeyErrorException extends DBLocalizedErrorException
{
    @Override
    public String getErrorText()
    {
        return Application.getInstance().getResources().getString(R.string.error_info_incorrect_activation_image);
    }
}
