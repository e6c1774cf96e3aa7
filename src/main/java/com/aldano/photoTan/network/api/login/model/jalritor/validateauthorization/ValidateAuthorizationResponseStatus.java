/*
 * Maps each status string of the validation reply to a shared LoginStatusType. It supplies the
 * ErrorStatus title and message ids through that type and exposes the type through
 * getLoginStatusType. Gson chooses the constant from the quoted string on each entry.
 */
package com.aldano.photoTan.network.api.login.model.jalritor.validateauthorization;

import status.ErrorStatus;

import com.aldano.photoTan.network.api.login.model.shared.LoginStatusType;

import com.google.gson.annotations.SerializedName;

/**
 * Eleven outcomes in four groups: one success, two try-again-later, seven contact-support and one
 * challenge-expired.
 */
public enum ValidateAuthorizationResponseStatus implements ErrorStatus {
    @SerializedName(value = "Success")
    SUCCESS(LoginStatusType.SUCCESS),
    /**
     * GeneralError and Undefined map to the same try-again-later type.
     */
    @SerializedName(value = "GeneralError")
    GENERAL_ERROR(LoginStatusType.ERROR_ACTIVATION_IMAGE_TRY_AGAIN_LATER),
    @SerializedName(value = "Undefined")
    UNDEFINED(LoginStatusType.ERROR_ACTIVATION_IMAGE_TRY_AGAIN_LATER),
    /**
     * A wrong key and a wrong key that locked the user entry share the contact-support type. Only
     * getErrorStatusName tells them apart.
     */
    @SerializedName(value = "WrongAuthorizationKey")
    WRONG_AUTHORIZATION_KEY(LoginStatusType.ERROR_ACTIVATION_IMAGE_CONTACT_SUPPORT),
    @SerializedName(value = "WrongAuthorizationKeyUserEntryLocked")
    WRONG_AUTHORIZATION_KEY_USER_ENTRY_LOCKED(LoginStatusType.ERROR_ACTIVATION_IMAGE_CONTACT_SUPPORT),
    @SerializedName(value = "UnknownValidationState")
    UNKNOWN_VALIDATION_STATE(LoginStatusType.ERROR_ACTIVATION_IMAGE_CONTACT_SUPPORT),
    @SerializedName(value = "NoUserEntryExists")
    NO_USER_ENTRY_EXISTS(LoginStatusType.ERROR_ACTIVATION_IMAGE_CONTACT_SUPPORT),
    @SerializedName(value = "MultipleActiveLicensesConflict")
    MULTIPLE_ACTIVE_LICENSES_CONFLICT(LoginStatusType.ERROR_ACTIVATION_IMAGE_CONTACT_SUPPORT),
    @SerializedName(value = "MultipleUserEntriesConflict")
    MULTIPLE_USER_ENTRIES_CONFLICT(LoginStatusType.ERROR_ACTIVATION_IMAGE_CONTACT_SUPPORT),
    @SerializedName(value = "WrongUserEntryState")
    WRONG_USER_ENTRY_STATE(LoginStatusType.ERROR_ACTIVATION_IMAGE_CONTACT_SUPPORT),
    /**
     * The only outcome mapped to the challenge-expired type, so its title and message ids differ
     * from every other constant here.
     */
    @SerializedName(value = "AuthorizationChallengeExpired")
    AUTHORIZATION_CHALLENGE_EXPIRED(LoginStatusType.ERROR_ACTIVATION_IMAGE_CHALLENGE_EXPIRED);

    /**
     * Fixed per constant at construction. The title and message getters read their ids from it.
     */
    private final LoginStatusType loginStatusType;

    ValidateAuthorizationResponseStatus(LoginStatusType loginStatusType) {
        this.loginStatusType = loginStatusType;
    }

    @Override
    public int getErrorMessageId() {
        return loginStatusType.getErrorMessageId();
    }

    @Override
    public String getErrorStatusName() {
        // Returns the Java constant name. For instance, "AuthorizationChallengeExpired" comes back
        // as "AUTHORIZATION_CHALLENGE_EXPIRED".
        return name();
    }

    @Override
    public int getErrorTitleId() {
        return loginStatusType.getErrorTitleId();
    }
}
