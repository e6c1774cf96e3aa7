/*
 * Holds the reply to the deregistration call. Its one field is read from the JSON key Status, so
 * the Java field name plays no part on the wire.
 */
package com.aldano.photoTan.network.api.push.model.deregistration;

import com.aldano.photoTan.network.api.push.model.PushResponseStatus;

import com.google.gson.annotations.SerializedName;

public class DeregistrationResponse {
    @SerializedName("Status") private final PushResponseStatus pushResponseStatus;

    public DeregistrationResponse(PushResponseStatus pushResponseStatus) {
        this.pushResponseStatus = pushResponseStatus;
    }

    public PushResponseStatus getPushResponseStatus() {
        return pushResponseStatus;
    }
}
