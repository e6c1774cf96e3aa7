/*
 * Maps the Status strings in API JSON to constants through Gson's SerializedName names, each
 * carrying an Android string resource id. The three success constants carry R.string.empty, and
 * each error constant carries its own message resource. A status string not listed here is read by
 * Gson as null, not as UNDEFINED.
 */
package com.aldano.photoTan.network.api.model;

import com.aldano.photoTan.R;

import com.google.gson.annotations.SerializedName;

public enum ResponseStatus {
    // Ok
    @SerializedName("Success")
    SUCCESS(R.string.empty),

    @SerializedName("ConfirmationSucceeded")
    CONFIRMATION_SUCCEEDED(R.string.empty),
    @SerializedName("RejectionSucceeded")
    REJECTION_SUCCEEDED(R.string.empty),

    // Errors
    @SerializedName("Undefined")
    UNDEFINED(R.string.push_transaction_undefined_error),
    @SerializedName("NotFound")
    NOT_FOUND(R.string.push_transaction_notfound_error),
    @SerializedName("InvalidData")
    INVALID_DATA(R.string.push_transaction_invaliddata_error),
    @SerializedName("PreconditionsMissing")
    PRECONDITIONS_MISSING(R.string.push_transaction_preconditionsmissing_error),
    @SerializedName("WrongAuthorizationKey")
    WRONG_AUTHORIZATION_KEY(R.string.push_transaction_wrong_authorizationkey_error),
    @SerializedName("GeneralError")
    GENERAL_ERROR(R.string.push_transaction_generic_error);

    private final int errorMessageId;

    ResponseStatus(int errorMessageId) {
        this.errorMessageId = errorMessageId;
    }


    /**
     * For SUCCESS, CONFIRMATION_SUCCEEDED and REJECTION_SUCCEEDED this returns R.string.empty.
     */
    public int getErrorMessageId() {
        return errorMessageId;
    }
}
