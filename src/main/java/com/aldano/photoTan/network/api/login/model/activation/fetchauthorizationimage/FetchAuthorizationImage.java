/*
 * Holds the Content string of the authorization image returned by the fetch call, which Gson reads
 * from the Content key.
 */
package com.aldano.photoTan.network.api.login.model.activation.fetchauthorizationimage;

import com.google.gson.annotations.SerializedName;

public class FetchAuthorizationImage {
    @SerializedName("Content")
    private final String content;

    public FetchAuthorizationImage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
