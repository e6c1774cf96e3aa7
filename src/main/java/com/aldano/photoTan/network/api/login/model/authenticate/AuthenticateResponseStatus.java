package com.aldano.photoTan.network.api.login.model.authenticate;

import com.aldano.photoTan.network.api.login.model.LoginStatusType;

import d5.c_2;

import status.ResponseStatus;

/**
 * Maps each login status to a LoginStatusType. Error message and title ids come from that type, so
 * statuses sharing a type show the same text.
 */
public enum AuthenticateResponseStatus implements ResponseStatus {

    @c_2("Success")
    SUCCESS(LoginStatusType.SUCCESS),

    @c_2("NoSecondFactorAuthenticationRequired")
    NO_SECOND_FACTOR_AUTHENTICATION_REQUIRED(LoginStatusType.SUCCESS),

    /**
     * Second-factor and activation statuses also map to SUCCESS. Checking the LoginStatusType
     * alone cannot tell which follow-up step is required, so callers must compare the constant
     * itself.
     */
    @c_2("SecondFactorAuthenticationRequired")
    SECOND_FACTOR_AUTHENTICATION_REQUIRED(LoginStatusType.SUCCESS),

    @c_2("SecondFactorAuthenticationDeviceMustBeActivated")
    SECOND_FACTOR_AUTHENTICATION_DEVICE_MUST_BE_ACTIVATED(LoginStatusType.SUCCESS),

    @c_2("SecondFactorAuthenticationDeviceShouldBeActivated")
    SECOND_FACTOR_AUTHENTICATION_DEVICE_SHOULD_BE_ACTIVATED(LoginStatusType.SUCCESS),

    @c_2("Undefined")
    UNDEFINED(LoginStatusType.ERROR_TRY_AGAIN_LATER),

    @c_2("GeneralError")
    GENERAL_ERROR(LoginStatusType.ERROR_TRY_AGAIN_LATER),

    @c_2("ApplicationOffline")
    APPLICATION_OFFLINE(LoginStatusType.ERROR_TRY_AGAIN_LATER),

    @c_2("WrongCredentialsAccountLocked")
    WRONG_CREDENTIALS_ACCOUNT_LOCKED(LoginStatusType.ERROR_ACCOUNT_LOCKED),

    @c_2("AccountLocked")
    ACCOUNT_LOCKED(LoginStatusType.ERROR_ACCOUNT_LOCKED),

    @c_2("PasswordExpired")
    PASSWORD_EXPIRED(LoginStatusType.ERROR_CONTACT_SUPPORT),

    @c_2("SecondFactorAuthenticationRequiredButNotPossible")
    SECOND_FACTOR_AUTHENTICATION_REQUIRED_BUT_NOT_POSSIBLE(LoginStatusType.ERROR_CONTACT_SUPPORT),

    @c_2("WrongCredentials")
    WRONG_CREDENTIALS(LoginStatusType.ERROR_WRONG_CREDENTIALS),

    @c_2("ReadyForFirstTimeRegistration")
    READY_FOR_FIRST_TIME_REGISTRATION(LoginStatusType.ERROR_READY_FOR_FIRST_REGISTRATION);
    
    private final LoginStatusType loginStatusType;

    AuthenticateResponseStatus(LoginStatusType loginStatusType) {
        this.loginStatusType = loginStatusType;
    }

    @Override
    public int getErrorMessageId() {
        return loginStatusType.getErrorMessageId();
    }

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
