package com.aldano.photoTan.network.api.push.model.registration;

import com.aldano.photoTan.network.api.push.model.PushResponseStatus;

import json.JsonKey;

/**
 * Registration result; only the Status field of the reply is mapped.
 */
public class RegistrationResponse {
    @JsonKey("Status") private final PushResponseStatus pushResponseStatus;

    public RegistrationResponse(PushResponseStatus pushResponseStatus) {
        this.pushResponseStatus = pushResponseStatus;
    }

    public PushResponseStatus getPushResponseStatus() {
        return pushResponseStatus;
    }
}
