package com.aldano.photoTan.network.api.push.model.securemessage;

import com.aldano.photoTan.network.api.push.model.PushResponseStatus;

import com.google.gson.annotations.SerializedName;

/**
 * Holds a reply with a message string and a Status value.
 */
public class SecureMessageResponse {
    /**
     * The JSON key, not the field name, decides what Gson reads, so secureMessage and
     * getSecureMessage hold the AuthorizationChallenge value.
     */
    @SerializedName("AuthorizationChallenge") private final String secureMessage;
    @SerializedName("Status") private final PushResponseStatus pushResponseStatus;

    public SecureMessageResponse(String secureMessage, PushResponseStatus pushResponseStatus) {
        this.secureMessage = secureMessage;
        this.pushResponseStatus = pushResponseStatus;
    }

    public PushResponseStatus getPushResponseStatus() {
        return pushResponseStatus;
    }

    public String getSecureMessage() {
        return secureMessage;
    }
}
