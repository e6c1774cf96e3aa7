/*
 * Maps each authentication status string to a LoginStatusType through @SerializedName and answers
 * the ErrorStatus lookups by delegating to that type. Several statuses share one type and so show
 * identical text.
 */
package com.aldano.photoTan.network.api.login.model.shared.authenticate;

import status.ErrorStatus;

import com.aldano.photoTan.network.api.login.model.shared.LoginStatusType;

import com.google.gson.annotations.SerializedName;

/**
 * ENUM for AuthenticateResponseStatus.
 */

public enum AuthenticateResponseStatus implements ErrorStatus {

    /**
     * The six success and second-factor variants all map to LoginStatusType.SUCCESS, so for them
     * getErrorMessageId gives the success message; only the constant itself tells them apart.
     */
    @SerializedName("Success") SUCCESS(LoginStatusType.SUCCESS),
    @SerializedName("NoSecondFactorAuthenticationRequired") NO_SECOND_FACTOR_AUTHENTICATION_REQUIRED(LoginStatusType.SUCCESS),
    @SerializedName("SecondFactorAuthenticationRequired") SECOND_FACTOR_AUTHENTICATION_REQUIRED(LoginStatusType.SUCCESS),
    @SerializedName("SecondFactorAuthenticationDeviceMustBeActivated") SECOND_FACTOR_AUTHENTICATION_DEVICE_MUST_BE_ACTIVATED(LoginStatusType.SUCCESS),
    @SerializedName("SecondFactorAuthenticationDeviceShouldBeActivated") SECOND_FACTOR_AUTHENTICATION_DEVICE_SHOULD_BE_ACTIVATED(LoginStatusType.SUCCESS),
    @SerializedName("SecondFactorAuthenticationRequiredOrNewDeviceMustBeActivated") SECOND_FACTOR_AUTHENTICATION_REQUIRED_OR_NEW_DEVICE_MUST_BE_ACTIVATED(LoginStatusType.SUCCESS),
    /**
     * Undefined, GeneralError and ApplicationOffline all resolve to the try-again-later message
     * with the default error title.
     */
    @SerializedName("Undefined") UNDEFINED(LoginStatusType.ERROR_TRY_AGAIN_LATER),
    @SerializedName("GeneralError") GENERAL_ERROR(LoginStatusType.ERROR_TRY_AGAIN_LATER),
    @SerializedName("ApplicationOffline") APPLICATION_OFFLINE(LoginStatusType.ERROR_TRY_AGAIN_LATER),
    /**
     * Example: JSON "WrongCredentialsAccountLocked" becomes this constant and delegates to
     * ERROR_ACCOUNT_LOCKED, giving title error_message_account_locked_title, the same result as
     * ACCOUNT_LOCKED below.
     */
    @SerializedName("WrongCredentialsAccountLocked") WRONG_CREDENTIALS_ACCOUNT_LOCKED(LoginStatusType.ERROR_ACCOUNT_LOCKED),
    @SerializedName("AccountLocked") ACCOUNT_LOCKED(LoginStatusType.ERROR_ACCOUNT_LOCKED),
    @SerializedName("PasswordExpired") PASSWORD_EXPIRED(LoginStatusType.ERROR_CONTACT_SUPPORT),
    @SerializedName("SecondFactorAuthenticationRequiredButNotPossible") SECOND_FACTOR_AUTHENTICATION_REQUIRED_BUT_NOT_POSSIBLE(LoginStatusType.ERROR_CONTACT_SUPPORT),
    @SerializedName("WrongCredentials") WRONG_CREDENTIALS(LoginStatusType.ERROR_WRONG_CREDENTIALS),
    @SerializedName("ReadyForFirstTimeRegistration") READY_FOR_FIRST_TIME_REGISTRATION(LoginStatusType.ERROR_READY_FOR_FIRST_REGISTRATION);


    private final LoginStatusType loginStatusType;

    AuthenticateResponseStatus(LoginStatusType loginStatusType){
        this.loginStatusType = loginStatusType;
    }

    @Override
    public int getErrorMessageId() {
        return loginStatusType.getErrorMessageId();
    }

    /**
     * Returns the Java constant name, such as WRONG_CREDENTIALS, not the JSON value
     * WrongCredentials.
     */
    @Override
    public String getErrorStatusName() {
        return name();
    }

    @Override
    public int getErrorTitleId() {
        return loginStatusType.getErrorTitleId();
    }

    public LoginStatusType getLoginStatusType() {
        return loginStatusType;
    }

}
