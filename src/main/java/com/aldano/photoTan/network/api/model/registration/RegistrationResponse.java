package com.aldano.photoTan.network.api.model.registration;

import com.aldano.photoTan.network.api.model.ResponseStatus;

import e4.c_2;

/**
 * Holds only a status; a null status is kept as given, unchecked.
 */
public class RegistrationResponse {

    @c_2("Status")
    private final ResponseStatus responseStatus;

    public RegistrationResponse(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }
}
