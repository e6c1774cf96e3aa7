/*
 * Turns the backend's activation status strings into ErrorStatus values. Gson matches the JSON
 * text against each SerializedName to pick a constant. With Gson's default enum handling, a string
 * that matches no annotation gives null. Each constant delegates its title and message ids to a
 * LoginStatusType, so the text shown to the user is defined there, not here.
 */
package com.aldano.photoTan.network.api.login.model.activate;

import com.aldano.photoTan.network.api.login.model.LoginStatusType;

import com.google.gson.annotations.SerializedName;

import status.ErrorStatus;

/**
 * List of login api error codes that can be received from the backend side.
 */
public enum ActivateResponseStatus implements ErrorStatus {
    @SerializedName("Success")                  SUCCESS                         (LoginStatusType.SUCCESS),
    /**
     * UNDEFINED, GENERAL_ERROR and AUTHORIZATION_CHALLENGE_EXPIRED map to ERROR_TRY_AGAIN_LATER.
     * Every later constant maps to ERROR_CONTACT_SUPPORT.
     */
    @SerializedName("Undefined")                UNDEFINED                       (LoginStatusType.ERROR_TRY_AGAIN_LATER),
    @SerializedName("GeneralError")             GENERAL_ERROR                   (LoginStatusType.ERROR_TRY_AGAIN_LATER),
    @SerializedName("AuthorizationChallengeExpired") AUTHORIZATION_CHALLENGE_EXPIRED (LoginStatusType.ERROR_TRY_AGAIN_LATER),
    /**
     * For example, "WrongAuthorizationKey" leads to ERROR_CONTACT_SUPPORT, giving
     * online_activation_contact_support_error as the message and push_error_title as the title. No
     * constant here maps to the wrong-credentials or account-locked outcomes.
     */
    @SerializedName("WrongAuthorizationKey")    WRONG_AUTHORIZATION_KEY         (LoginStatusType.ERROR_CONTACT_SUPPORT),
    @SerializedName("WrongAuthorizationKeyUserEntryLocked") WRONG_AUTHORIZATION_KEY_USER_ENTRY_LOCKED (LoginStatusType.ERROR_CONTACT_SUPPORT),
    @SerializedName("UnknownValidationState")   UNKNOWN_VALIDATION_STATE        (LoginStatusType.ERROR_CONTACT_SUPPORT),
    @SerializedName("NoUserEntryExists")        NO_USER_ENTRY_EXISTS            (LoginStatusType.ERROR_CONTACT_SUPPORT),
    @SerializedName("LicenseInstanceLimitReached") LICENSE_INSTANCE_LIMIT_REACHED (LoginStatusType.ERROR_CONTACT_SUPPORT),
    @SerializedName("MultipleActiveLicensesConflict") MULTIPLE_ACTIVE_LICENSES_CONFLICT (LoginStatusType.ERROR_CONTACT_SUPPORT),
    @SerializedName("MultipleUserEntriesConflict") MULTIPLE_USER_ENTRIES_CONFLICT   (LoginStatusType.ERROR_CONTACT_SUPPORT),
    @SerializedName("NoAssignableLicenseFound") NO_ASSIGNABLE_LICENSE_FOUND     (LoginStatusType.ERROR_CONTACT_SUPPORT),
    @SerializedName("WrongUserEntryState")      WRONG_USER_ENTRY_STATE          (LoginStatusType.ERROR_CONTACT_SUPPORT);

    private final LoginStatusType loginStatusType;

    /**
     * Constructor
     */
    ActivateResponseStatus(LoginStatusType loginStatusType) {
        this.loginStatusType = loginStatusType;
    }

    @Override
    public int getErrorMessageId() {
        return loginStatusType.getErrorMessageId();
    }

    @Override
    public String getErrorStatusName() {
        // Returns the Java constant name, for example "WRONG_AUTHORIZATION_KEY", not the
        // serialized form "WrongAuthorizationKey".
        return name();
    }

    @Override
    public int getErrorTitleId() {
        return loginStatusType.getErrorTitleId();
    }
}
