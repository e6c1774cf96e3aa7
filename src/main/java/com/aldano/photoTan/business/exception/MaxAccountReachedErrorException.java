/*
 * Supplies the maximum-accounts-reached text through getErrorText. The string resource is resolved
 * at call time through the application singleton, so nothing is cached in the exception.
 */
package com.aldano.photoTan.business.exception;

import com.aldano.photoTan.Application;
import com.aldano.photoTan.R;

public class MaxAccountReachedErrorException extends DBLocalizedErrorException
{

    @Override
    public String getErrorText()
    {
        return Application.getInstance().getResources().getString(R.string.error_info_max_account_reached);
    }

}
