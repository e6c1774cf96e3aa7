package com.aldano.photoTan.network.api.login.model.createactivationdata;

import com.aldano.photoTan.network.api.login.model.LoginStatusType;

import d5.c_2;

import status.ResponseStatus;

/**
 * Only SUCCESS maps to LoginStatusType.SUCCESS. Every other status is reported as an error through
 * its mapped type.
 */
public enum CreateActivationDataResponseStatus implements ResponseStatus {

    @c_2("Success")
    SUCCESS(LoginStatusType.SUCCESS),

    @c_2("Undefined")
    UNDEFINED(LoginStatusType.ERROR_TRY_AGAIN_LATER),

    @c_2("GeneralError")
    GENERAL_ERROR(LoginStatusType.ERROR_TRY_AGAIN_LATER),

    /**
     * An unknown device is shown to the user as an incorrect activation image, not as a support
     * case.
     */
    @c_2("UnknownDevice")
    UNKNOWN_DEVICE(LoginStatusType.ERROR_INCORRECT_ACTIVATION_IMAGE),

    @c_2("UnknownDeviceState")
    UNKNOWN_DEVICE_STATE(LoginStatusType.ERROR_CONTACT_SUPPORT),

    @c_2("NoUserEntryExists")
    NO_USER_ENTRY_EXISTS(LoginStatusType.ERROR_CONTACT_SUPPORT),

    @c_2("LicenseInstanceLimitReached")
    LICENSE_INSTANCE_LIMIT_REACHED(LoginStatusType.ERROR_LICENSE_LIMIT_REACHED),

    @c_2("MultipleActiveLicensesConflict")
    MULTIPLE_ACTIVE_LICENSES_CONFLICT(LoginStatusType.ERROR_CONTACT_SUPPORT),

    @c_2("MultipleUserEntriesConflict")
    MULTIPLE_USER_ENTRIES_CONFLICT(LoginStatusType.ERROR_CONTACT_SUPPORT),

    @c_2("NoAssignableLicenseFound")
    NO_ASSIGNABLE_LICENSE_FOUND(LoginStatusType.ERROR_CONTACT_SUPPORT),

    @c_2("WrongUserEntryState")
    WRONG_USER_ENTRY_STATE(LoginStatusType.ERROR_CONTACT_SUPPORT),

    @c_2("InvalidActivationMessageUsed")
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
     * Many statuses share ERROR_CONTACT_SUPPORT and so show identical text. The constant name
     * returned here is what still tells them apart.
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
