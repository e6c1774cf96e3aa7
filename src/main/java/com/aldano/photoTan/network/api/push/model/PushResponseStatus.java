/*
 * Maps the result strings of push confirm and reject calls to message resource ids for the
 * ErrorStatus lookups. Unlike the login status enums, it stores the id directly instead of going
 * through LoginStatusType.
 */
package com.aldano.photoTan.network.api.push.model;

import status.ErrorStatus;

import com.aldano.photoTan.R;

import com.google.gson.annotations.SerializedName;

/**
 * ENUM for pushResponseStatus, containing confirm and reject responses.
 */

public enum PushResponseStatus implements ErrorStatus{

    /**
     * All three success results share the success message, so the message id alone cannot tell a
     * confirmation from a rejection.
     */
    @SerializedName("Success") SUCCESS(R.string.activation_assistant_success_message),
    @SerializedName("ConfirmationSucceeded") CONFIRMATION_SUCCEEDED(R.string.activation_assistant_success_message),
    @SerializedName("RejectionSucceeded") REJECTION_SUCCEEDED(R.string.activation_assistant_success_message),
    @SerializedName("Undefined") UNDEFINED(R.string.push_response_undefined),
    @SerializedName("NotFound") NOT_FOUND(R.string.push_authorization_not_found),
    @SerializedName("InvalidData") INVALID_DATA(R.string.push_response_invalid_data),
    @SerializedName("PreconditionsMissing") PRECONDITIONS_MISSING(R.string.push_authorization_preconditions_missing),
    @SerializedName("WrongAuthorizationKey") WRONG_AUTHORIZATION_KEY(R.string.push_wrong_authorization_key),
    @SerializedName("GeneralError") GENERAL_ERROR(R.string.push_number_push_general_error);

    private final int errorMessageId;

    PushResponseStatus(int errorMessageResid){
        this.errorMessageId = errorMessageResid;
    }

    @Override
    public int getErrorMessageId() {
        return errorMessageId;
    }

    @Override
    public String getErrorStatusName() {
        return name();
    }

    /**
     * Every constant returns this same default title; no status has a title of its own.
     */
    @Override
    public int getErrorTitleId() {
        return R.string.default_error_title;
    }
}
