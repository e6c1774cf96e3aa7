package com.aldano.photoTan.network.api.login.model.jalritor.validateauthorization;

import v2.c_2;

/**
 * Carries only a status; there is no payload, so the status is the whole result.
 */
public class ValidateAuthorizationResponse {
    @c_2(value = "Status")
    private final ValidateAuthorizationResponseStatus validateAuthorizationResponseStatus;

    public ValidateAuthorizationResponse(ValidateAuthorizationResponseStatus validateAuthorizationResponseStatus) {
        this.validateAuthorizationResponseStatus = validateAuthorizationResponseStatus;
    }

    public ValidateAuthorizationResponseStatus getValidateAuthorizationResponseStatus() {
        return validateAuthorizationResponseStatus;
    }
}
