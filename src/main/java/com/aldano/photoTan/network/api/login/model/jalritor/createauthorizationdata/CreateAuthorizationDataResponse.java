/*
 * Gson model for the create-authorization-data reply. It pairs a status read from "Status" with an
 * AuthorizationImage read from "AuthorizationImage". Either may be null when its key is absent
 * from the JSON.
 */
package com.aldano.photoTan.network.api.login.model.jalritor.createauthorizationdata;

import com.google.gson.annotations.SerializedName;

public class CreateAuthorizationDataResponse {
    @SerializedName(value = "Status")
    private final CreateAuthorizationDataResponseStatus createAuthorizationDataResponseStatus;
    /**
     * The challenge string sits one level down, inside this object, not directly on the response.
     */
    @SerializedName(value = "AuthorizationImage")
    private final AuthorizationImage authorizationImage;

    public CreateAuthorizationDataResponse(CreateAuthorizationDataResponseStatus createAuthorizationDataResponseStatus, AuthorizationImage authorizationImage) {
        this.createAuthorizationDataResponseStatus = createAuthorizationDataResponseStatus;
        this.authorizationImage = authorizationImage;
    }

    public AuthorizationImage getAuthorizationImage() {
        return authorizationImage;
    }

    public CreateAuthorizationDataResponseStatus getCreateAuthorizationDataResponseStatus() {
        return createAuthorizationDataResponseStatus;
    }
}
