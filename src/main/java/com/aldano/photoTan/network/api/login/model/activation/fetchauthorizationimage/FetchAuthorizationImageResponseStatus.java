/*
 * Maps image-fetch Status strings to constants. Every non-success state, including
 * NoImageDataFound, maps to ERROR_TRY_AGAIN_LATER, so they all share one title and message.
 */
package com.aldano.photoTan.network.api.login.model.activation.fetchauthorizationimage;

import status.ErrorStatus;

import com.aldano.photoTan.network.api.login.model.shared.LoginStatusType;

import com.google.gson.annotations.SerializedName;

public enum FetchAuthorizationImageResponseStatus implements ErrorStatus {

    @SerializedName("Success") SUCCESS(LoginStatusType.SUCCESS),
    @SerializedName("GeneralError") GENERAL_ERROR(LoginStatusType.ERROR_TRY_AGAIN_LATER),
    @SerializedName("Undefined") UNDEFINED(LoginStatusType.ERROR_TRY_AGAIN_LATER),
    @SerializedName("NoImageDataFound") NO_IMAGE_DATA_FOUND(LoginStatusType.ERROR_TRY_AGAIN_LATER);

    private final LoginStatusType loginStatusType;

    FetchAuthorizationImageResponseStatus(LoginStatusType loginStatusType) {
        this.loginStatusType = loginStatusType;
    }

    @Override
    public int getErrorMessageId() {
        return loginStatusType.getErrorMessageId();
    }

    @Override
    public String getErrorStatusName() {
        // Returns the constant name, such as NO_IMAGE_DATA_FOUND, which is the only way to tell
        // the three errors apart.
        return name();
    }

    @Override
    public int getErrorTitleId() {
        return loginStatusType.getErrorTitleId();
    }

    /**
     * Exposes the mapped type directly, so callers can compare it with LoginStatusType.SUCCESS,
     * for example.
     */
    public LoginStatusType getLoginStatusType() {
        return loginStatusType;
    }
}
