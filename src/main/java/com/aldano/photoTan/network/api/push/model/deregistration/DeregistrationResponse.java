package com.aldano.photoTan.network.api.push.model.deregistration;

import com.aldano.photoTan.network.api.push.model.PushResponseStatus;

import json.JsonKey;

/**
 * Deregistration result; only the Status field of the reply is mapped.
 */
public class DeregistrationResponse {
    @JsonKey("Status") private final PushResponseStatus pushResponseStatus;

    public DeregistrationResponse(PushResponseStatus pushResponseStatus) {
        this.pushResponseStatus = pushResponseStatus;
    }

    public PushResponseStatus getPushResponseStatus() {
        return pushResponseStatus;
    }
}
