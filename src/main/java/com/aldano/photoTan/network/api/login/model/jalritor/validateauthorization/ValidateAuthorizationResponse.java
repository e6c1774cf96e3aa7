/*
 * Gson model for the validation reply. Its only content is the status under "Status", which is
 * null if the key is absent.
 */
package com.aldano.photoTan.network.api.login.model.jalritor.validateauthorization;

import com.google.gson.annotations.SerializedName;

public class ValidateAuthorizationResponse {
    @SerializedName(value = "Status")
    private final ValidateAuthorizationResponseStatus validateAuthorizationResponseStatus;

    public ValidateAuthorizationResponse(ValidateAuthorizationResponseStatus validateAuthorizationResponseStatus) {
        this.validateAuthorizationResponseStatus = validateAuthorizationResponseStatus;
    }

    public ValidateAuthorizationResponseStatus getValidateAuthorizationResponseStatus() {
        return validateAuthorizationResponseStatus;
    }
}
