package com.aldano.photoTan.network.api.push.model.reject;

import com.aldano.photoTan.network.api.push.model.PushResponseStatus;

import com.google.gson.annotations.SerializedName;

/**
 * Holds the reply to the reject call. Its one field is read from the JSON key Status, so renaming
 * the Java field changes nothing.
 */
public class RejectResponse {
    @SerializedName("Status") private final PushResponseStatus pushResponseStatus;

    public RejectResponse(PushResponseStatus pushResponseStatus) {
        this.pushResponseStatus = pushResponseStatus;
    }

    public PushResponseStatus getPushResponseStatus() {
        return pushResponseStatus;
    }
}
