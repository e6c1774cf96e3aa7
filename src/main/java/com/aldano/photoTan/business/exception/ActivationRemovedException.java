/*
 * Unchecked localized exception whose raw message is fixed at construction from a string-table
 * entry. Its title and message resource IDs always point to the activation-removed strings,
 * whatever the context.
 */
package com.aldano.photoTan.business.exception;

import com.aldano.photoTan.business.exception.base.LocalizedException;
import com.aldano.photoTan.R;

import strings.StringTable;

public class ActivationRemovedException extends LocalizedException
{
    public ActivationRemovedException()
    {
        super(StringTable.get(1780));
    }

    @Override
    public int getTitleId()
    {
        return R.string.error_activation_removed_title;
    }

    @Override
    public int getMessageId()
    {
        return R.string.error_activation_removed_message;
    }
}
