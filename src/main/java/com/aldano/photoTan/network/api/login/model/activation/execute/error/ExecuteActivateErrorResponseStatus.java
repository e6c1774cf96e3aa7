/*
 * Maps per-authorization failure states, read from FailedAuthorization's State, to constants. Each
 * constant is tied to a LoginStatusType that supplies error title and message ids through
 * ErrorStatus. Most states are either retryable or need support; only a wrong key or password maps
 * to the incorrect-TAN error.
 */
package com.aldano.photoTan.network.api.login.model.activation.execute.error;

import status.ErrorStatus;

import com.aldano.photoTan.network.api.login.model.shared.LoginStatusType;

import com.google.gson.annotations.SerializedName;

public enum ExecuteActivateErrorResponseStatus implements ErrorStatus {

    @SerializedName("Undefined") UNDEFINED(LoginStatusType.ERROR_TRY_AGAIN_LATER),
    @SerializedName("AuthorizationChallengeExpired") AUTHORIZATION_CHALLENGE_EXPIRED(LoginStatusType.ERROR_TRY_AGAIN_LATER),
    @SerializedName("AuthorizationKeyExpired") AUTHORIZATION_KEY_EXPIRED(LoginStatusType.ERROR_TRY_AGAIN_LATER),
    @SerializedName("AuthorizationChallengeDoesNotMatchToRequest") AUTHORIZATION_CHALLENGE_DOES_NOT_MATCH_TO_REQUEST(LoginStatusType.ERROR_TRY_AGAIN_LATER),
    /**
     * Several constants carry an AUTHORIZATION_ prefix that the JSON name lacks, so
     * getErrorStatusName returns AUTHORIZATION_ACCESS_LOCKED for AccessLocked.
     */
    @SerializedName("MinimumPreferredAuthorizationLimitFailure") AUTHORIZATION_MINIMUM_PREFERRED_AUTHORIZATION_LIMIT_FAILURE(LoginStatusType.ERROR_TRY_AGAIN_LATER),
    @SerializedName("AuthorizationManuallyCancelled") AUTHORIZATION_MANUALLY_CANCELLED(LoginStatusType.ERROR_TRY_AGAIN_LATER),
    @SerializedName("AccessLocked") AUTHORIZATION_ACCESS_LOCKED(LoginStatusType.ERROR_CONTACT_SUPPORT),
    @SerializedName("NoAuthorizationDeviceFound") AUTHORIZATION_NO_AUTHORIZATION_DEVICE_FOUND(LoginStatusType.ERROR_CONTACT_SUPPORT),
    @SerializedName("WrongAuthorizationKeyOrPassword") WRONG_AUTHORIZATION_KEY_OR_PASSWORD(LoginStatusType.ERROR_AUTHORIZATION_IMAGE_INCORRECT_TAN);

    private final LoginStatusType loginStatusType;

    ExecuteActivateErrorResponseStatus(LoginStatusType loginStatusType) {
        this.loginStatusType = loginStatusType;
    }

    @Override
    public int getErrorMessageId() {
        // Delegates to LoginStatusType, which is the same for all six retryable states.
        return loginStatusType.getErrorMessageId();
    }

    @Override
    public String getErrorStatusName() {
        // Returns the constant name, which callers see instead of the server's string.
        return name();
    }

    @Override
    public int getErrorTitleId() {
        return loginStatusType.getErrorTitleId();
    }
}
