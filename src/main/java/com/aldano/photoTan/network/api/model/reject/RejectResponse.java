/*
 * Response to a reject call, holding the Status value. Gson leaves it null for a status string
 * ResponseStatus does not list.
 */
package com.aldano.photoTan.network.api.model.reject;

import com.aldano.photoTan.network.api.model.ResponseStatus;

import com.google.gson.annotations.SerializedName;

public class RejectResponse {

    @SerializedName("Status")
    private final ResponseStatus responseStatus;

    public RejectResponse(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }
}
