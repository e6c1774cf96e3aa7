/*
 * Maps each activation Status string from the server to a constant, and each constant to a shared
 * LoginStatusType. That type supplies the error title and message resource ids through the
 * ErrorStatus methods. Many server states share one LoginStatusType, so callers that need the
 * exact cause must use getErrorStatusName rather than the ids.
 */
package com.aldano.photoTan.network.api.login.model.activation.execute;

import status.ErrorStatus;

import com.aldano.photoTan.network.api.login.model.shared.LoginStatusType;

import com.google.gson.annotations.SerializedName;

public enum ExecuteActivateResponseStatus implements ErrorStatus {

    /**
     * SerializedName binds the exact, case-sensitive JSON string. A Status string that matches no
     * constant is read by Gson as null, so callers must handle a null status.
     */
    @SerializedName("Success") SUCCESS(LoginStatusType.SUCCESS),
    @SerializedName("GeneralError") GENERAL_ERROR(LoginStatusType.ERROR_TRY_AGAIN_LATER),
    @SerializedName("Undefined") UNDEFINED(LoginStatusType.ERROR_TRY_AGAIN_LATER),
    /**
     * An expired challenge is treated as retryable, unlike the expired activation message below,
     * which has its own LoginStatusType.
     */
    @SerializedName("AuthorizationChallengeExpired") AUTHORIZATION_CHALLENGE_EXPIRED(LoginStatusType.ERROR_TRY_AGAIN_LATER),
    @SerializedName("ActivationMessageExpired") ACTIVATION_MESSAGE_EXPIRED(LoginStatusType.ERROR_ACTIVATION_MESSAGE_EXPIRED),
    @SerializedName("ActivationMessageDeviceActivationLimitReached") ACTIVATION_MESSAGE_DEVICE_ACTIVATION_LIMIT_REACHED(LoginStatusType.ERROR_ACTIVATION_MESSAGE_DEVICE_ACTIVATION_LIMIT_REACHED),
    @SerializedName("UnknownValidationState") UNKNOWN_VALIDATION_STATE(LoginStatusType.ERROR_CONTACT_SUPPORT),
    @SerializedName("NoUserEntryExists") NO_USER_ENTRY_EXISTS(LoginStatusType.ERROR_CONTACT_SUPPORT),
    @SerializedName("MultipleActiveLicensesConflict") MULTIPLE_ACTIVE_LICENSES_CONFLICT(LoginStatusType.ERROR_CONTACT_SUPPORT),
    @SerializedName("MultipleUserEntriesConflict") MULTIPLE_USER_ENTRIES_CONFLICT(LoginStatusType.ERROR_CONTACT_SUPPORT),
    @SerializedName("WrongUserEntryState") WRONG_USER_ENTRY_STATE(LoginStatusType.ERROR_CONTACT_SUPPORT),
    @SerializedName("WrongAuthorizationKey") WRONG_AUTHORIZATION_KEY(LoginStatusType.ERROR_CONTACT_SUPPORT),
    @SerializedName("WrongAuthorizationKeyUserEntryLocked") WRONG_AUTHORIZATION_KEY_USER_ENTRY_LOCKED(LoginStatusType.ERROR_CONTACT_SUPPORT),
    @SerializedName("LicenseInstanceLimitReached") LICENSE_INSTANCE_LIMIT_REACHED(LoginStatusType.ERROR_CONTACT_SUPPORT),
    @SerializedName("NoAssignableLicenseFound") NO_ASSIGNABLE_LICENSE_FOUND(LoginStatusType.ERROR_CONTACT_SUPPORT),
    @SerializedName("PendingLicenseActivationMessageExpired") PENDING_LICENSE_ACTIVATION_MESSAGE_EXPIRED(LoginStatusType.ERROR_PENDING_LICENSE_ACTIVATION_MESSAGE_EXPIRED);

    private final LoginStatusType loginStatusType;

    ExecuteActivateResponseStatus(LoginStatusType loginStatusType) {
        this.loginStatusType = loginStatusType;
    }

    @Override
    public int getErrorMessageId() {
        // Delegates to the mapped LoginStatusType, so GENERAL_ERROR and UNDEFINED, for example,
        // yield the same message id.
        return loginStatusType.getErrorMessageId();
    }

    @Override
    public String getErrorStatusName() {
        // Returns the Java constant name, not the JSON string: WRONG_AUTHORIZATION_KEY rather than
        // WrongAuthorizationKey.
        return name();
    }

    @Override
    public int getErrorTitleId() {
        return loginStatusType.getErrorTitleId();
    }
}
