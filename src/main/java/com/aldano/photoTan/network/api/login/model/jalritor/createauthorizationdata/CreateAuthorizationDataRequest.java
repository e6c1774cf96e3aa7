package com.aldano.photoTan.network.api.login.model.jalritor.createauthorizationdata;

import v2.c_2;

/**
 * Request body with a single payload string, stored as given.
 */
public class CreateAuthorizationDataRequest {
    @c_2(value = "Payload")
    private final String payload;

    public CreateAuthorizationDataRequest(String payload) {
        this.payload = payload;
    }

    public String getPayload() {
        return payload;
    }
}
