/*
 * Maps each status string of the create-activation-image reply to a shared LoginStatusType.
 * Through that type it supplies the error title and message ids that the ErrorStatus interface
 * asks for. Gson picks the constant by the quoted string on each entry. A JSON value not listed
 * here matches no constant.
 */
package com.aldano.photoTan.network.api.login.model.jalritor.createactivationimage;

import status.ErrorStatus;

import com.aldano.photoTan.network.api.login.model.shared.LoginStatusType;

import com.google.gson.annotations.SerializedName;

/**
 * Ten outcomes fall into four LoginStatusType groups: one success, two try-again-later, six
 * contact-support and one forbidden.
 */
public enum CreateJalriTorStatus implements ErrorStatus {
    @SerializedName(value = "Success")
    SUCCESS(LoginStatusType.SUCCESS),
    /**
     * GeneralError and Undefined share the try-again-later type, so both give the user the same
     * title and message ids.
     */
    @SerializedName(value = "GeneralError")
    GENERAL_ERROR(LoginStatusType.ERROR_ACTIVATION_IMAGE_TRY_AGAIN_LATER),
    @SerializedName(value = "Undefined")
    UNDEFINED(LoginStatusType.ERROR_ACTIVATION_IMAGE_TRY_AGAIN_LATER),
    /**
     * The six data-conflict and state outcomes from here down all map to contact-support. They
     * cannot be told apart by their ids, only by getErrorStatusName.
     */
    @SerializedName(value = "NoUserEntryExists")
    NO_USER_ENTRY_EXISTS(LoginStatusType.ERROR_ACTIVATION_IMAGE_CONTACT_SUPPORT),
    @SerializedName(value = "NoLicenseWithProperStateExists")
    NO_LICENSE_WITH_PROPER_STATE_EXISTS(LoginStatusType.ERROR_ACTIVATION_IMAGE_CONTACT_SUPPORT),
    @SerializedName(value = "LicenseActivationChallengeLimitReached")
    LICENSE_ACTIVATION_CHALLENGE_LIMIT_REACHED(LoginStatusType.ERROR_ACTIVATION_IMAGE_CONTACT_SUPPORT),
    @SerializedName(value = "MultipleActiveLicensesConflict")
    MULTIPLE_ACTIVE_LICENSES_CONFLICT(LoginStatusType.ERROR_ACTIVATION_IMAGE_CONTACT_SUPPORT),
    @SerializedName(value = "MultipleUserEntriesConflict")
    MULTIPLE_USER_ENTRIES_CONFLICT(LoginStatusType.ERROR_ACTIVATION_IMAGE_CONTACT_SUPPORT),
    @SerializedName(value = "WrongUserEntryState")
    WRONG_USER_ENTRY_STATE(LoginStatusType.ERROR_ACTIVATION_IMAGE_CONTACT_SUPPORT),
    /**
     * The JSON value is "Forbidden", but the constant is FORBIDDEN_ERROR, so getErrorStatusName
     * reports "FORBIDDEN_ERROR" for it.
     */
    @SerializedName(value = "Forbidden")
    FORBIDDEN_ERROR(LoginStatusType.ERROR_ACTIVATION_IMAGE_FORBIDDEN);

    /**
     * Set once per constant by the constructor. All three ErrorStatus methods except
     * getErrorStatusName delegate to it.
     */
    private final LoginStatusType loginStatusType;

    CreateJalriTorStatus(LoginStatusType loginStatusType) {
        this.loginStatusType = loginStatusType;
    }

    @Override
    public int getErrorMessageId() {
        return loginStatusType.getErrorMessageId();
    }

    @Override
    public String getErrorStatusName() {
        // Returns the Java constant name, not the JSON string. For example, a reply of
        // "NoUserEntryExists" yields "NO_USER_ENTRY_EXISTS".
        return name();
    }

    @Override
    public int getErrorTitleId() {
        return loginStatusType.getErrorTitleId();
    }

    /**
     * Exposes the grouping itself, so callers can branch on the four LoginStatusType groups
     * instead of on every constant.
     */
    public LoginStatusType getLoginStatusType() {
        return loginStatusType;
    }
}
