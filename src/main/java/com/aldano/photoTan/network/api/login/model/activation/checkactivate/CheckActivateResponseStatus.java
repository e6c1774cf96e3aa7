/*
 * Maps the three check-activate status strings to constants. Each constant wraps a LoginStatusType
 * that supplies the error title and message ids. GeneralError and Undefined share the
 * try-again-later type, so both show the same texts.
 */
package com.aldano.photoTan.network.api.login.model.activation.checkactivate;

import status.ErrorStatus;

import com.aldano.photoTan.network.api.login.model.shared.LoginStatusType;

import com.google.gson.annotations.SerializedName;

public enum CheckActivateResponseStatus implements ErrorStatus {

    @SerializedName("Success")
    SUCCESS(LoginStatusType.SUCCESS),

    @SerializedName("GeneralError")
    GENERAL_ERROR(LoginStatusType.ERROR_TRY_AGAIN_LATER),
    @SerializedName("Undefined")
    UNDEFINED(LoginStatusType.ERROR_TRY_AGAIN_LATER);

    private final LoginStatusType loginStatusType;

    CheckActivateResponseStatus(LoginStatusType loginStatusType) {
        this.loginStatusType = loginStatusType;
    }

    @Override
    public int getErrorMessageId() {
        return loginStatusType.getErrorMessageId();
    }

    @Override
    public String getErrorStatusName() {
        // This returns the Java constant name, for example GENERAL_ERROR, not the serialized
        // "GeneralError".
        return name();
    }

    @Override
    public int getErrorTitleId() {
        return loginStatusType.getErrorTitleId();
    }
}
