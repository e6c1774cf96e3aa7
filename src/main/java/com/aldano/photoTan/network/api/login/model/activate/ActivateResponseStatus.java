package com.aldano.photoTan.network.api.login.model.activate;

import com.aldano.photoTan.network.api.login.model.LoginStatusType;

import d5.c_2;

import response.ResponseStatus;

/**
 * List of login api error codes that can be received from the backend side.
 */
public enum ActivateResponseStatus implements ResponseStatus {
    /**
     * Each backend status maps to one LoginStatusType, which supplies the title and message shown.
     * Distinct statuses share a message, and getErrorStatusName keeps them apart.
     */
    @c_2("Success")                  SUCCESS                         (LoginStatusType.SUCCESS),
    /**
     * Undefined, GeneralError and AuthorizationChallengeExpired map to try-again-later. Every
     * other non-success status below maps to contact-support.
     */
    @c_2("Undefined")                UNDEFINED                       (LoginStatusType.ERROR_TRY_AGAIN_LATER),
    @c_2("GeneralError")             GENERAL_ERROR                   (LoginStatusType.ERROR_TRY_AGAIN_LATER),
    @c_2("AuthorizationChallengeExpired") AUTHORIZATION_CHALLENGE_EXPIRED (LoginStatusType.ERROR_TRY_AGAIN_LATER),
    @c_2("WrongAuthorizationKey")    WRONG_AUTHORIZATION_KEY         (LoginStatusType.ERROR_CONTACT_SUPPORT),
    @c_2("WrongAuthorizationKeyUserEntryLocked") WRONG_AUTHORIZATION_KEY_USER_ENTRY_LOCKED (LoginStatusType.ERROR_CONTACT_SUPPORT),
    @c_2("UnknownValidationState")   UNKNOWN_VALIDATION_STATE        (LoginStatusType.ERROR_CONTACT_SUPPORT),
    @c_2("NoUserEntryExists")        NO_USER_ENTRY_EXISTS            (LoginStatusType.ERROR_CONTACT_SUPPORT),
    @c_2("LicenseInstanceLimitReached") LICENSE_INSTANCE_LIMIT_REACHED (LoginStatusType.ERROR_CONTACT_SUPPORT),
    @c_2("MultipleActiveLicensesConflict") MULTIPLE_ACTIVE_LICENSES_CONFLICT (LoginStatusType.ERROR_CONTACT_SUPPORT),
    @c_2("MultipleUserEntriesConflict") MULTIPLE_USER_ENTRIES_CONFLICT   (LoginStatusType.ERROR_CONTACT_SUPPORT),
    @c_2("NoAssignableLicenseFound") NO_ASSIGNABLE_LICENSE_FOUND     (LoginStatusType.ERROR_CONTACT_SUPPORT),
    @c_2("WrongUserEntryState")      WRONG_USER_ENTRY_STATE          (LoginStatusType.ERROR_CONTACT_SUPPORT);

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
        // Returns the Java constant name, e.g. "GENERAL_ERROR", not the annotation string.
        // Renaming a constant changes this value.
        return name();
    }

    @Override
    public int getErrorTitleId() {
        return loginStatusType.getErrorTitleId();
    }
}
