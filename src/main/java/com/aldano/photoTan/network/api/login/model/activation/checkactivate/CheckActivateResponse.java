/*
 * A Gson model of the check-activate reply. The "Status" string becomes a
 * CheckActivateResponseStatus constant through the SerializedName values of that enum.
 */
package com.aldano.photoTan.network.api.login.model.activation.checkactivate;

import com.google.gson.annotations.SerializedName;

public class CheckActivateResponse {

    @SerializedName("Status")
    private final CheckActivateResponseStatus checkActivateResponseStatus;

    public CheckActivateResponse(CheckActivateResponseStatus checkActivateResponseStatus) {
        this.checkActivateResponseStatus = checkActivateResponseStatus;
    }

    public CheckActivateResponseStatus getCheckActivateResponseStatus() {
        return checkActivateResponseStatus;
    }
}
