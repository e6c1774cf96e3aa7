/*
 * Maps each create-activation-data status string to a constant that wraps a LoginStatusType. The
 * three ErrorStatus methods take the title and message ids from that type and the name from the
 * constant. Fifteen server statuses collapse into eight LoginStatusType values, so several
 * statuses show identical error texts.
 */
package com.aldano.photoTan.network.api.login.model.activation.createactivationdata;

import status.ErrorStatus;

import com.aldano.photoTan.network.api.login.model.shared.LoginStatusType;

import com.google.gson.annotations.SerializedName;

public enum CreateActivationDataResponseStatus implements ErrorStatus {

    @SerializedName("Success")
    SUCCESS(LoginStatusType.SUCCESS),
    /**
     * Undefined and GeneralError both map to ERROR_TRY_AGAIN_LATER and cannot be told apart by
     * their texts, only by getErrorStatusName.
     */
    @SerializedName("Undefined")
    UNDEFINED(LoginStatusType.ERROR_TRY_AGAIN_LATER),
    @SerializedName("GeneralError")
    GENERAL_ERROR(LoginStatusType.ERROR_TRY_AGAIN_LATER),
    /**
     * Each expiry case keeps its own type, so the activation message and the pending-license
     * message give different texts.
     */
    @SerializedName("ActivationMessageExpired")
    ACTIVATION_MESSAGE_EXPIRED(LoginStatusType.ERROR_ACTIVATION_MESSAGE_EXPIRED),
    @SerializedName("ActivationMessageDeviceActivationLimitReached")
    ACTIVATION_MESSAGE_DEVICE_ACTIVATION_LIMIT_REACHED(LoginStatusType.ERROR_ACTIVATION_MESSAGE_DEVICE_ACTIVATION_LIMIT_REACHED),
    /**
     * Seven statuses, from UnknownDevice through WrongUserEntryState, share ERROR_CONTACT_SUPPORT.
     * Adding another status of that kind only needs a new constant with this type.
     */
    @SerializedName("UnknownDevice")
    UNKNOWN_DEVICE(LoginStatusType.ERROR_CONTACT_SUPPORT),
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

    /**
     * An invalid activation message has a type of its own, separate from the expired and
     * contact-support cases.
     */
    @SerializedName("InvalidActivationMessageUsed")
    INVALID_ACTIVATION_MESSAGE_USED(LoginStatusType.ERROR_INVALID_ACTIVATION_MESSAGE),
    @SerializedName("PendingLicenseActivationMessageExpired")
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
        // This returns the Java constant name, for example UNKNOWN_DEVICE, not the serialized
        // "UnknownDevice".
        return name();
    }

    @Override
    public int getErrorTitleId() {
        return loginStatusType.getErrorTitleId();
    }
}
