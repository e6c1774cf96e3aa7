/*
 * Maps authentication status strings to LoginStatusType constants in the same way as
 * AuthenticateResponseStatus, but for the activation-image flow, where failures resolve to the
 * ERROR_ACTIVATION_IMAGE_* types. The same JSON value can therefore give different text depending
 * on which of the two enums Gson fills. Message, title and name lookups delegate as in the other
 * enum.
 */
package com.aldano.photoTan.network.api.login.model.shared.authenticate;

import status.ErrorStatus;

import com.aldano.photoTan.network.api.login.model.shared.LoginStatusType;

import com.google.gson.annotations.SerializedName;

/**
 * ENUM for JalriTorStatus.
 */

public enum  JalriTorAuthenticateResponseStatus implements ErrorStatus{

    @SerializedName("Success") SUCCESS(LoginStatusType.SUCCESS),
    @SerializedName("SecondFactorAuthenticationRequired") SECOND_FACTOR_AUTHENTICATION_REQUIRED(LoginStatusType.SUCCESS),
    @SerializedName("SecondFactorAuthenticationRequiredOrNewDeviceMustBeActivated") SECOND_FACTOR_AUTHENTICATION_REQUIRED_OR_NEW_DEVICE_MUST_BE_ACTIVATED(LoginStatusType.SUCCESS),
    @SerializedName("Undefined") UNDEFINED(LoginStatusType.ERROR_ACTIVATION_IMAGE_TRY_AGAIN_LATER),
    @SerializedName("ApplicationOffline") APPLICATION_OFFLINE(LoginStatusType.ERROR_ACTIVATION_IMAGE_TRY_AGAIN_LATER),
    @SerializedName("GeneralError") GENERAL_ERROR(LoginStatusType.ERROR_ACTIVATION_IMAGE_TRY_AGAIN_LATER),
    @SerializedName("PasswordExpired") PASSWORD_EXPIRED(LoginStatusType.ERROR_ACTIVATION_IMAGE_CONTACT_SUPPORT),
    /**
     * Treated as an error here: it resolves to the activation-image contact-support message.
     */
    @SerializedName("NoSecondFactorAuthenticationRequired") NO_SECOND_FACTOR_AUTHENTICATION_REQUIRED(LoginStatusType.ERROR_ACTIVATION_IMAGE_CONTACT_SUPPORT),
    @SerializedName("SecondFactorAuthenticationRequiredButNotPossible") SECOND_FACTOR_AUTHENTICATION_REQUIRED_BUT_NOT_POSSIBLE(LoginStatusType.ERROR_ACTIVATION_IMAGE_CONTACT_SUPPORT),
    /**
     * Must and Should both resolve to ERROR_ACTIVATION_IMAGE_SECOND_FACTOR_AUTHENTICATION_DEVICE,
     * so the user sees one message for either.
     */
    @SerializedName("SecondFactorAuthenticationDeviceMustBeActivated") SECOND_FACTOR_AUTHENTICATION_DEVICE_MUST_BE_ACTIVATED(LoginStatusType.ERROR_ACTIVATION_IMAGE_SECOND_FACTOR_AUTHENTICATION_DEVICE),
    @SerializedName("SecondFactorAuthenticationDeviceShouldBeActivated") SECOND_FACTOR_AUTHENTICATION_DEVICE_SHOULD_BE_ACTIVATED(LoginStatusType.ERROR_ACTIVATION_IMAGE_SECOND_FACTOR_AUTHENTICATION_DEVICE),
    /**
     * Example: "WrongCredentials" resolves to ERROR_ACTIVATION_IMAGE_WRONG_CREDENTIALS, giving
     * title error_message_wrong_credentials_title and message error_message_wrong_credentials.
     */
    @SerializedName("WrongCredentials") WRONG_CREDENTIALS(LoginStatusType.ERROR_ACTIVATION_IMAGE_WRONG_CREDENTIALS),
    /**
     * AuthenticateResponseStatus folds this status into the account-locked type, but here it keeps
     * its own type, separate from ACCOUNT_LOCKED.
     */
    @SerializedName("WrongCredentialsAccountLocked") WRONG_CREDENTIALS_ACCOUNT_LOCKED(LoginStatusType.ERROR_ACTIVATION_IMAGE_WRONG_CREDENTIALS_ACCOUNT_LOCKED),
    @SerializedName("AccountLocked") ACCOUNT_LOCKED(LoginStatusType.ERROR_ACTIVATION_IMAGE_ACCOUNT_LOCKED),
    @SerializedName("ReadyForFirstTimeRegistration") READY_FOR_FIRST_TIME_REGISTRATION(LoginStatusType.ERROR_ACTIVATION_IMAGE_READY_FOR_FIRST_REGISTRATION);


    private final LoginStatusType loginStatusType;

    JalriTorAuthenticateResponseStatus(LoginStatusType loginStatusType){
        this.loginStatusType = loginStatusType;
    }

    @Override
    public int getErrorMessageId() {
        return loginStatusType.getErrorMessageId();
    }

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
