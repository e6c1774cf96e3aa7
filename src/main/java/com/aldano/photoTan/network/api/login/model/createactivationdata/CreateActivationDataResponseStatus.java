/*
 * Maps each activation-data status string to a LoginStatusType and serves the ErrorStatus message
 * id, title id and name from it. Gson selects the constant by its @SerializedName string. The enum
 * then only forwards lookups to the stored LoginStatusType, so statuses that share a type show the
 * same texts.
 */
package com.aldano.photoTan.network.api.login.model.createactivationdata;

import com.aldano.photoTan.network.api.login.model.LoginStatusType;

import com.google.gson.annotations.SerializedName;

import status.ErrorStatus;

public enum CreateActivationDataResponseStatus implements ErrorStatus {

    @SerializedName("Success")
    SUCCESS(LoginStatusType.SUCCESS),

    @SerializedName("Undefined")
    UNDEFINED(LoginStatusType.ERROR_TRY_AGAIN_LATER),

    @SerializedName("GeneralError")
    GENERAL_ERROR(LoginStatusType.ERROR_TRY_AGAIN_LATER),

    /**
     * UnknownDevice is the only status mapped to ERROR_INCORRECT_ACTIVATION_IMAGE;
     * LicenseInstanceLimitReached and InvalidActivationMessageUsed likewise each have a type of
     * their own.
     */
    @SerializedName("UnknownDevice")
    UNKNOWN_DEVICE(LoginStatusType.ERROR_INCORRECT_ACTIVATION_IMAGE),

    /**
     * Six statuses map to ERROR_CONTACT_SUPPORT: this one and the others down to
     * WrongUserEntryState, except LicenseInstanceLimitReached.
     */
    @SerializedName("UnknownDeviceState")
    UNKNOWN_DEVICE_STATE(LoginStatusType.ERROR_CONTACT_SUPPORT),

    @SerializedName("NoUserEntryExists")
    NO_USER_ENTRY_EXISTS(LoginStatusType.ERROR_CONTACT_SUPPORT),

    @SerializedName("LicenseInstanceLimitReached")
    LICENSE_INSTANCE_LIMIT_REACHED(LoginStatusType.ERROR_LICENSE_LIMIT_REACHED),

    @SerializedName("MultipleActiveLicensesConflict")
    MULTIPLE_ACTIVE_LICENSES_CONFLICT(LoginStatusType.ERROR_CONTACT_SUPPORT),

    @SerializedName("MultipleUserEntriesConflict")
    MULTIPLE_USER_ENTRIES_CONFLICT(LoginStatusType.ERROR_CONTACT_SUPPORT),

    @SerializedName("NoAssignableLicenseFound")
    NO_ASSIGNABLE_LICENSE_FOUND(LoginStatusType.ERROR_CONTACT_SUPPORT),

    @SerializedName("WrongUserEntryState")
    WRONG_USER_ENTRY_STATE(LoginStatusType.ERROR_CONTACT_SUPPORT),

    @SerializedName("InvalidActivationMessageUsed")
    INVALID_ACTIVATION_MESSAGE_USED(LoginStatusType.ERROR_INVALID_ACTIVATION_MESSAGE);


    private final LoginStatusType loginStatusType;

    CreateActivationDataResponseStatus(LoginStatusType loginStatusType) {
        this.loginStatusType = loginStatusType;
    }

    @Override
    public int getErrorMessageId() {
        return loginStatusType.getErrorMessageId();
    }

    /**
     * Gives the Java constant name, such as UNKNOWN_DEVICE, rather than the JSON string
     * UnknownDevice.
     */
    @Override
    public String getErrorStatusName(){
        return name();
    }

    @Override
    public int getErrorTitleId() {
        return loginStatusType.getErrorTitleId();
    }

}
