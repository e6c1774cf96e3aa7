package com.aldano.photoTan.network.api.login.model.jalritor.createauthorizationdata;

import S4.e_2;

import com.aldano.photoTan.network.api.login.model.shared.LoginStatusType;

import v2.c_2;

/**
 * Smaller set than CreateJalriTorStatus: no forbidden or license-state entries, so only
 * SUCCESS and the two shared error types are used.
 */
public enum CreateAuthorizationDataResponseStatus implements e_2 {
    @c_2(value = "Success")
    SUCCESS(LoginStatusType.SUCCESS),
    @c_2(value = "Undefined")
    UNDEFINED(LoginStatusType.ERROR_ACTIVATION_IMAGE_TRY_AGAIN_LATER),
    @c_2(value = "GeneralError")
    GENERAL_ERROR(LoginStatusType.ERROR_ACTIVATION_IMAGE_TRY_AGAIN_LATER),
    @c_2(value = "MultipleActiveLicensesConflict")
    MULTIPLE_ACTIVE_LICENSES_CONFLICT(LoginStatusType.ERROR_ACTIVATION_IMAGE_CONTACT_SUPPORT),
    @c_2(value = "MultipleUserEntriesConflict")
    MULTIPLE_USER_ENTRIES_CONFLICT(LoginStatusType.ERROR_ACTIVATION_IMAGE_CONTACT_SUPPORT),
    @c_2(value = "NoUserEntryExists")
    NO_USER_ENTRY_EXISTS(LoginStatusType.ERROR_ACTIVATION_IMAGE_CONTACT_SUPPORT);

    private final LoginStatusType loginStatusType;

    CreateAuthorizationDataResponseStatus(LoginStatusType loginStatusType) {
        this.loginStatusType = loginStatusType;
    }

    @Override
    public int getErrorMessageId() {
        return loginStatusType.getErrorMessageId();
    }

    /**
     * Returns the constant name, not the mapped type, so statuses sharing a type stay distinct.
     */
    @Override
    public String getErrorStatusName() {
        return name();
    }

    @Override
    public int getErrorTitleId() {
        return loginStatusType.getErrorTitleId();
    }

}
