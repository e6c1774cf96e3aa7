/*
 * Response of fetching the authorization image: a Status enum and an AuthorizationImage object,
 * both read by Gson from their JSON keys.
 */
package com.aldano.photoTan.network.api.login.model.activation.fetchauthorizationimage;

import com.google.gson.annotations.SerializedName;

public class FetchAuthorizationImageResponse {

    @SerializedName("Status")
    private final FetchAuthorizationImageResponseStatus fetchAuthorizationImageResponseStatus;

    /**
     * Gson leaves this null when AuthorizationImage is absent from the body, so callers must check
     * the status and for null before calling getContent.
     */
    @SerializedName("AuthorizationImage")
    private final FetchAuthorizationImage fetchAuthorizationImage;

    public FetchAuthorizationImageResponse(FetchAuthorizationImageResponseStatus fetchAuthorizationImageResponseStatus,
                                           FetchAuthorizationImage fetchAuthorizationImage) {
        this.fetchAuthorizationImageResponseStatus = fetchAuthorizationImageResponseStatus;
        this.fetchAuthorizationImage = fetchAuthorizationImage;
    }

    public FetchAuthorizationImage getFetchAuthorizationImage() {
        return fetchAuthorizationImage;
    }

    public FetchAuthorizationImageResponseStatus getFetchAuthorizationImageResponseStatus() {
        return fetchAuthorizationImageResponseStatus;
    }
}
