/*
 * Immutable response body that Gson fills from JSON, mapping the AuthorizationChallenge key to the
 * secure message string and the Status key to a ResponseStatus.
 */
package com.aldano.photoTan.network.api.model.securemessage;

import com.aldano.photoTan.network.api.model.ResponseStatus;

import com.google.gson.annotations.SerializedName;

public class SecureMessageResponse {

    /**
     * The Java name differs from the wire key, so callers read the challenge through
     * getSecureMessage.
     */
    @SerializedName("AuthorizationChallenge")
    private final String secureMessage;

    @SerializedName("Status")
    private final ResponseStatus responseStatus;

    /**
     * With no no-arg constructor, Gson builds instances without calling this one, so a key missing
     * from the JSON leaves its field null.
     */
    public SecureMessageResponse(final String secureMessage,
                                 final ResponseStatus responseStatus) {

        this.secureMessage = secureMessage;
        this.responseStatus = responseStatus;
    }

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public String getSecureMessage() {
        return secureMessage;
    }
}
