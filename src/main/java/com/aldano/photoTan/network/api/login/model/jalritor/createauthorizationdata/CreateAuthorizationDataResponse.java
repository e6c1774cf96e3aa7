package com.aldano.photoTan.network.api.login.model.jalritor.createauthorizationdata;

import v2.c_2;

/**
 * Status plus authorization image; neither is checked for null here, so read the status before
 * using the image.
 */
public class CreateAuthorizationDataResponse {
    @c_2(value = "Status")
    private final CreateAuthorizationDataResponseStatus createAuthorizationDataResponseStatus;
    @c_2(value = "AuthorizationImage")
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
