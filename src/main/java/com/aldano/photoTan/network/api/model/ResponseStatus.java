package com.aldano.photoTan.network.api.model;

import com.aldano.phototan.R;

import e4.c_2;

/**
 * The first three values are success outcomes and carry R.string.empty; the rest carry a
 * push-transaction error text.
 */
public enum ResponseStatus {
    // Ok
    @c_2("Success")
    SUCCESS(R.string.empty),

    @c_2("ConfirmationSucceeded")
    CONFIRMATION_SUCCEEDED(R.string.empty),
    @c_2("RejectionSucceeded")
    REJECTION_SUCCEEDED(R.string.empty),

    // Errors
    @c_2("Undefined")
    UNDEFINED(R.string.push_transaction_undefined_error),
    @c_2("NotFound")
    NOT_FOUND(R.string.push_transaction_notfound_error),
    @c_2("InvalidData")
    INVALID_DATA(R.string.push_transaction_invaliddata_error),
    @c_2("PreconditionsMissing")
    PRECONDITIONS_MISSING(R.string.push_transaction_preconditionsmissing_error),
    @c_2("WrongAuthorizationKey")
    WRONG_AUTHORIZATION_KEY(R.string.push_transaction_wrong_authorizationkey_error),
    @c_2("GeneralError")
    GENERAL_ERROR(R.string.push_transaction_generic_error);

    private final int errorMessageId;

    ResponseStatus(int errorMessageId) {
        this.errorMessageId = errorMessageId;
    }


    /**
     * For the success values this returns R.string.empty, not an error message.
     */
    public int getErrorMessageId() {
        return errorMessageId;
    }
}
