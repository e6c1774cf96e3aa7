/*
 * Request body with a single string, sent under the JSON key "Payload". The class stores the value
 * as given and does no checking or encoding.
 */
package com.aldano.photoTan.network.api.login.model.jalritor.createauthorizationdata;

import com.google.gson.annotations.SerializedName;

public class CreateAuthorizationDataRequest {
    @SerializedName(value = "Payload")
    private final String payload;

    public CreateAuthorizationDataRequest(String payload) {
        this.payload = payload;
    }

    public String getPayload() {
        return payload;
    }
}
