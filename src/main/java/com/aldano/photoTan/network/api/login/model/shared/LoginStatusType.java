/*
 * Lists the outcomes of login, activation image, authorization and activation message, each paired
 * with an Android string resource for its message and one for its dialog title. Constants built
 * with one resource get the shared default error title, and constants built with two get a
 * specific title. The authentication status enums delegate their message and title lookups to one
 * of these constants.
 */
package com.aldano.photoTan.network.api.login.model.shared;

import com.aldano.photoTan.R;

public enum LoginStatusType {
    /**
     * SUCCESS is built with one argument, so its title is also the default error title.
     */
    SUCCESS(R.string.activation_assistant_success_message),

    ERROR_TRY_AGAIN_LATER(R.string.error_message_general_try_again_later),
    ERROR_CONTACT_SUPPORT(R.string.error_message_general_contact_support),
    ERROR_WRONG_CREDENTIALS(R.string.error_message_wrong_credentials_title, R.string.error_message_wrong_credentialsn),
    ERROR_ACCOUNT_LOCKED(R.string.error_message_account_locked_title, R.string.error_message_account_locked),
    ERROR_READY_FOR_FIRST_REGISTRATION(R.string.error_message_specific_missing_activation_message),
    ERROR_INVALID_ACTIVATION_MESSAGE(R.string.login_screen_invalid_activation_message),
    ERROR_LICENSE_LIMIT_REACHED(R.string.login_screen_all_licenses_assigned),

    ERROR_ACTIVATION_IMAGE_TRY_AGAIN_LATER(R.string.activation_image_error_try_again_later),
    ERROR_ACTIVATION_IMAGE_CONTACT_SUPPORT(R.string.activation_image_error_contact_support),
    ERROR_ACTIVATION_IMAGE_SECOND_FACTOR_AUTHENTICATION_DEVICE(R.string.error_message_second_factor_authentication_device_should_be_activated),
    ERROR_ACTIVATION_IMAGE_WRONG_CREDENTIALS(R.string.error_message_wrong_credentials_title, R.string.error_message_wrong_credentials),
    ERROR_ACTIVATION_IMAGE_WRONG_CREDENTIALS_ACCOUNT_LOCKED(R.string.error_message_wrong_credentials_account_locked),
    ERROR_ACTIVATION_IMAGE_ACCOUNT_LOCKED(R.string.activation_image_error_account_locked),
    ERROR_ACTIVATION_IMAGE_READY_FOR_FIRST_REGISTRATION(R.string.activation_image_error_ready_for_first_registration),
    ERROR_ACTIVATION_IMAGE_CHALLENGE_EXPIRED(R.string.error_message_activation_challenge_expired),
    ERROR_ACTIVATION_IMAGE_FORBIDDEN(R.string.error_message_forbidden),

    ERROR_AUTHORIZATION_IMAGE_INCORRECT_TAN(R.string.error_message_incorrect_tan_entered),

    ERROR_ACTIVATION_MESSAGE_EXPIRED(R.string.activation_message_expired_title),
    ERROR_ACTIVATION_MESSAGE_DEVICE_ACTIVATION_LIMIT_REACHED(R.string.activation_message_device_limit_reached),
    ERROR_PENDING_LICENSE_ACTIVATION_MESSAGE_EXPIRED(R.string.activation_message_pengind_license_expired);

    private final int errorMessageId;
    private final int errorTitleId;

    /**
     * Used by constants built with one argument: the id becomes the message, and the title falls
     * back to R.string.default_error_title.
     */
    LoginStatusType(int errorMessageResid) {
        this.errorMessageId = errorMessageResid;
        this.errorTitleId = R.string.default_error_title;

    }

    /**
     * The title comes first and the message second, the reverse of the field assignments. For
     * example, ERROR_ACCOUNT_LOCKED gets title error_message_account_locked_title and message
     * error_message_account_locked. Swapping the arguments would show the message text as the
     * title.
     */
    LoginStatusType(int errorTitleResid, int errorMessageResid){
        this.errorMessageId = errorMessageResid;
        this.errorTitleId = errorTitleResid;
    }

    public int getErrorMessageId() {
        return errorMessageId;
    }

    public int getErrorTitleId() {
        return errorTitleId;
    }
}
