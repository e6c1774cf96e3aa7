/*
 * Maps each authentication status string the server can send to a LoginStatusType, and answers the
 * ErrorStatus lookups by delegating to that type. Gson picks the constant by its @SerializedName
 * string and the constructor stores the matching LoginStatusType. The message and title ids then
 * come from that type, so several server statuses share one message and title.
 */
package com.aldano.photoTan.network.api.login.model.authenticate;

import com.aldano.photoTan.network.api.login.model.LoginStatusType;

import com.google.gson.annotations.SerializedName;

import status.ErrorStatus;

public enum AuthenticateResponseStatus implements ErrorStatus {

    /**
     * Five constants, from Success through SecondFactorAuthenticationDeviceShouldBeActivated, map
     * to LoginStatusType.SUCCESS, so a reply asking for a second factor still counts as a
     * successful step here.
     */
    @SerializedName("Success")
    SUCCESS(LoginStatusType.SUCCESS),

    @SerializedName("NoSecondFactorAuthenticationRequired")
    NO_SECOND_FACTOR_AUTHENTICATION_REQUIRED(LoginStatusType.SUCCESS),

    @SerializedName("SecondFactorAuthenticationRequired")
    SECOND_FACTOR_AUTHENTICATION_REQUIRED(LoginStatusType.SUCCESS),

    @SerializedName("SecondFactorAuthenticationDeviceMustBeActivated")
    SECOND_FACTOR_AUTHENTICATION_DEVICE_MUST_BE_ACTIVATED(LoginStatusType.SUCCESS),

    @SerializedName("SecondFactorAuthenticationDeviceShouldBeActivated")
    SECOND_FACTOR_AUTHENTICATION_DEVICE_SHOULD_BE_ACTIVATED(LoginStatusType.SUCCESS),

    @SerializedName("Undefined")
    UNDEFINED(LoginStatusType.ERROR_TRY_AGAIN_LATER),

    @SerializedName("GeneralError")
    GENERAL_ERROR(LoginStatusType.ERROR_TRY_AGAIN_LATER),

    @SerializedName("ApplicationOffline")
    APPLICATION_OFFLINE(LoginStatusType.ERROR_TRY_AGAIN_LATER),

    /**
     * Both WrongCredentialsAccountLocked and AccountLocked map to ERROR_ACCOUNT_LOCKED, so they
     * give the same message id and title id.
     */
    @SerializedName("WrongCredentialsAccountLocked")
    WRONG_CREDENTIALS_ACCOUNT_LOCKED(LoginStatusType.ERROR_ACCOUNT_LOCKED),

    @SerializedName("AccountLocked")
    ACCOUNT_LOCKED(LoginStatusType.ERROR_ACCOUNT_LOCKED),

    @SerializedName("PasswordExpired")
    PASSWORD_EXPIRED(LoginStatusType.ERROR_CONTACT_SUPPORT),

    @SerializedName("SecondFactorAuthenticationRequiredButNotPossible")
    SECOND_FACTOR_AUTHENTICATION_REQUIRED_BUT_NOT_POSSIBLE(LoginStatusType.ERROR_CONTACT_SUPPORT),

    @SerializedName("WrongCredentials")
    WRONG_CREDENTIALS(LoginStatusType.ERROR_WRONG_CREDENTIALS),

    @SerializedName("ReadyForFirstTimeRegistration")
    READY_FOR_FIRST_TIME_REGISTRATION(LoginStatusType.ERROR_READY_FOR_FIRST_REGISTRATION);
    
    private final LoginStatusType loginStatusType;

    AuthenticateResponseStatus(LoginStatusType loginStatusType) {
        this.loginStatusType = loginStatusType;
    }

    @Override
    public int getErrorMessageId() {
        return loginStatusType.getErrorMessageId();
    }

    /**
     * Returns the Java constant name, for example ACCOUNT_LOCKED, not the JSON string
     * AccountLocked that the constant was parsed from.
     */
    @Override
    public String getErrorStatusName(){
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
