/*
 * Base for network failures. It keeps the integer error code, builds its raw message as a
 * string-table prefix followed by that code, fixes the title to the push error title, and leaves
 * the message resource to each subclass.
 */
package com.aldano.photoTan.business.exception.base;

import com.aldano.photoTan.R;

import strings.StringTable;

public abstract class NetworkException extends LocalizedException
{
    private final int errorCode;

    protected NetworkException(final int errorCode)
    {
        super(StringTable.get(139) + errorCode);
        this.errorCode = errorCode;
    }

    @Override
    public int getTitleId()
    {
        return R.string.push_error_title;
    }

    public int getErrorCode()
    {
        return this.errorCode;
    }
}
