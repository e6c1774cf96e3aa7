/*
 * Maps each status string of the create-authorization-data reply to a shared LoginStatusType. It
 * answers the ErrorStatus title and message queries by delegating to that type.
 */
package com.aldano.photoTan.network.api.login.model.jalritor.createauthorizationdata;

import status.ErrorStatus;

import com.aldano.photoTan.network.api.login.model.shared.LoginStatusType;

import com.google.gson.annotations.SerializedName;

/**
 * Smaller set than CreateJalriTorStatus: no forbidden or license-state entries, so only
 * SUCCESS and the two shared error types are used.
 */
public enum CreateAuthorizationDataResponseStatus implements ErrorStatus {
    @SerializedName(value = "Success")
    SUCCESS(LoginStatusType.SUCCESS),
    /**
     * Undefined and GeneralError map to the same try-again-later type, so they yield identical
     * title and message ids.
     */
    @SerializedName(value = "Undefined")
    UNDEFINED(LoginStatusType.ERROR_ACTIVATION_IMAGE_TRY_AGAIN_LATER),
    @SerializedName(value = "GeneralError")
    GENERAL_ERROR(LoginStatusType.ERROR_ACTIVATION_IMAGE_TRY_AGAIN_LATER),
    /**
     * These three conflict and missing-entry outcomes share the contact-support type.
     */
    @SerializedName(value = "MultipleActiveLicensesConflict")
    MULTIPLE_ACTIVE_LICENSES_CONFLICT(LoginStatusType.ERROR_ACTIVATION_IMAGE_CONTACT_SUPPORT),
    @SerializedName(value = "MultipleUserEntriesConflict")
    MULTIPLE_USER_ENTRIES_CONFLICT(LoginStatusType.ERROR_ACTIVATION_IMAGE_CONTACT_SUPPORT),
    @SerializedName(value = "NoUserEntryExists")
    NO_USER_ENTRY_EXISTS(LoginStatusType.ERROR_ACTIVATION_IMAGE_CONTACT_SUPPORT);

    private final LoginStatusType loginStatusType;

    CreateAuthorizationDataResponseStatus(LoginStatusType loginStatusType) {
        this.loginStatusType = loginStatusType;
    }

    /**
     * Unlike the other two status enums, this one has no getLoginStatusType accessor. The grouping
     * is reachable only through the ids these methods return.
     */
    @Override
    public int getErrorMessageId() {
        return loginStatusType.getErrorMessageId();
    }

    @Override
    public String getErrorStatusName() {
        // Gives the constant name, such as "GENERAL_ERROR", rather than the JSON value
        // "GeneralError".
        return name();
    }

    @Override
    public int getErrorTitleId() {
        return loginStatusType.getErrorTitleId();
    }

}
