package com.aldano.photoTan.network.api.login.model.activation.createactivationdata;

import status.ErrorStatus;

import com.aldano.photoTan.network.api.login.model.shared.LoginStatusType;

import json.JsonKey;

public enum CreateActivationDataResponseStatus implements ErrorStatus {

    @JsonKey("Success")
    SUCCESS(LoginStatusType.SUCCESS),
    @JsonKey("Undefined")
    UNDEFINED(LoginStatusType.ERROR_TRY_AGAIN_LATER),
    @JsonKey("GeneralError")
    GENERAL_ERROR(LoginStatusType.ERROR_TRY_AGAIN_LATER),
    @JsonKey("ActivationMessageExpired")
    ACTIVATION_MESSAGE_EXPIRED(LoginStatusType.ERROR_ACTIVATION_MESSAGE_EXPIRED),
    @JsonKey("ActivationMessageDeviceActivationLimitReached")
    ACTIVATION_MESSAGE_DEVICE_ACTIVATION_LIMIT_REACHED(LoginStatusType.ERROR_ACTIVATION_MESSAGE_DEVICE_ACTIVATION_LIMIT_REACHED),
    @JsonKey("UnknownDevice")
    UNKNOWN_DEVICE(LoginStatusType.ERROR_CONTACT_SUPPORT),
    @JsonKey("UnknownDeviceState")
    UNKNOWN_DEVICE_STATE(LoginStatusType.ERROR_CONTACT_SUPPORT),
    @JsonKey("NoUserEntryExists")
    NO_USER_ENTRY_EXISTS(LoginStatusType.ERROR_CONTACT_SUPPORT),
    @JsonKey("LicenseInstanceLimitReached")
    LICENSE_INSTANCE_LIMIT_REACHED(LoginStatusType.ERROR_LICENSE_LIMIT_REACHED),
    @JsonKey("MultipleActiveLicensesConflict")
    MULTIPLE_ACTIVE_LICENSES_CONFLICT(LoginStatusType.ERROR_CONTACT_SUPPORT),
    @JsonKey("MultipleUserEntriesConflict")
    MULTIPLE_USER_ENTRIES_CONFLICT(LoginStatusType.ERROR_CONTACT_SUPPORT),
    @JsonKey("NoAssignableLicenseFound")
    NO_ASSIGNABLE_LICENSE_FOUND(LoginStatusType.ERROR_CONTACT_SUPPORT),
    @JsonKey("WrongUserEntryState")
    WRONG_USER_ENTRY_STATE(LoginStatusType.ERROR_CONTACT_SUPPORT),

    @JsonKey("InvalidActivationMessageUsed")
    INVALID_ACTIVATION_MESSAGE_USED(LoginStatusType.ERROR_INVALID_ACTIVATION_MESSAGE),
    @JsonKey("PendingLicenseActivationMessageExpired")
    PENDING_LICENSE_ACTIVATION_MESSAGE_EXPIRED(LoginStatusType.ERROR_PENDING_LICENSE_ACTIVATION_MESSAGE_EXPIRED);


    private final LoginStatusType loginStatusType;

    CreateActivationDataResponseStatus(LoginStatusType loginStatusType) {
        this.loginStatusType = loginStatusType;
    }

    @Override
    public int getErrorMessageId() {
        return loginStatusType.getErrorMessageId();
    }

    @Override
    public String getErrorStatusName() {
        return name();
    }

    @Override
    public int getErrorTitleId() {
        return loginStatusType.getErrorTitleId();
    }
}
