/*
 * Pairs each login outcome with a title string id and a message string id. Constants built with
 * one argument get the shared R.string.push_error_title as their title. That leaves only
 * ERROR_WRONG_CREDENTIALS and ERROR_ACCOUNT_LOCKED with titles of their own.
 */
package com.aldano.photoTan.network.api.login.model;

import com.aldano.photoTan.R;

/**
 * List of login api error codes that can be received from the backend side.
 */
public enum LoginStatusType {
    SUCCESS                             (R.string.empty),
    ERROR_TRY_AGAIN_LATER               (R.string.online_activation_try_again_later_error),
    ERROR_CONTACT_SUPPORT               (R.string.online_activation_contact_support_error),
    ERROR_WRONG_CREDENTIALS             (R.string.online_activation_wrong_credentials_error_title,
                                        R.string.online_activation_wrong_credentials_error),
    ERROR_ACCOUNT_LOCKED                (R.string.online_activation_account_locked_error_title,
                                        R.string.online_activation_account_locked_error),
    ERROR_READY_FOR_FIRST_REGISTRATION  (R.string.online_activation_ready_for_first_activation_error),
    ERROR_INVALID_ACTIVATION_MESSAGE    (R.string.online_activation_invalid_activation_message_error),
    ERROR_INCORRECT_ACTIVATION_IMAGE    (R.string.error_info_incorrect_activation_image),
    ERROR_LICENSE_LIMIT_REACHED         (R.string.error_info_license_limit_reached);

    private final int errorMessageId;
    private final int errorTitleId;

    public int getErrorMessageId() {
        return errorMessageId;
    }

    public int getErrorTitleId() {
        return errorTitleId;
    }

    /**
     * The single argument is the message; the title falls back to push_error_title, SUCCESS
     * included.
     */
    LoginStatusType(int errorMessageId) {
        this.errorMessageId = errorMessageId;
        errorTitleId = R.string.push_error_title;
    }

    /**
     * The parameters run title first, then message, which is the reverse of how the fields are
     * declared; both are int, so a swap still compiles.
     */
    LoginStatusType(int errorTitleId, int errorMessageId) {
        this.errorMessageId = errorMessageId;
        this.errorTitleId = errorTitleId;
    }
}
