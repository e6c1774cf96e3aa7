package com.aldano.photoTan.network.api.push.model.registration;

import com.aldano.photoTan.network.api.push.model.PushResponseStatus;

import com.google.gson.annotations.SerializedName;

/**
 * Holds the reply to the registration call. Its one field is read from the JSON key Status, not
 * from the Java field name.
 */
public class RegistrationResponse {
    @SerializedName("Status") private final PushResponseStatus pushResponseStatus;

    public RegistrationResponse(PushResponseStatus pushResponseStatus) {
        this.pushResponseStatus = pushResponseStatus;
    }

    public PushResponseStatus getPushResponseStatus() {
        return pushResponseStatus;
    }
}
