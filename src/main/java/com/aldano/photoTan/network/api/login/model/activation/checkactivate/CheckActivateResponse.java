package com.aldano.photoTan.network.api.login.model.activation.checkactivate;

import json.JsonKey;

public class CheckActivateResponse {

    @JsonKey("Status")
    private final CheckActivateResponseStatus checkActivateResponseStatus;

    public CheckActivateResponse(CheckActivateResponseStatus checkActivateResponseStatus) {
        this.checkActivateResponseStatus = checkActivateResponseStatus;
    }

    public CheckActivateResponseStatus getCheckActivateResponseStatus() {
        return checkActivateResponseStatus;
    }
}
