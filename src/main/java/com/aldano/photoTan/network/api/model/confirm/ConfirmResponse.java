/*
 * Response to a confirm call. Gson fills its only field from the JSON Status value, leaving it
 * null for a status string ResponseStatus does not list.
 */
package com.aldano.photoTan.network.api.model.confirm;

import com.aldano.photoTan.network.api.model.ResponseStatus;

import com.google.gson.annotations.SerializedName;

public class ConfirmResponse {

    @SerializedName("Status")
    private final ResponseStatus responseStatus;

    public ConfirmResponse(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }
}
