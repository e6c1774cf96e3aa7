/*
 * Holds the reply to the confirm call. Its one field is read from the JSON key Status, so renaming
 * the Java field leaves parsing unchanged.
 */
package com.aldano.photoTan.network.api.push.model.confirm;

import com.aldano.photoTan.network.api.push.model.PushResponseStatus;

import com.google.gson.annotations.SerializedName;

public class ConfirmResponse {
    @SerializedName("Status") private final PushResponseStatus pushResponseStatus;

    public ConfirmResponse(PushResponseStatus pushResponseStatus) {
        this.pushResponseStatus = pushResponseStatus;
    }

    public PushResponseStatus getPushResponseStatus() {
        return pushResponseStatus;
    }
}
