package com.aldano.photoTan.network.api.login.model.jalritor.createactivationimage;

import v2.c_2;

/**
 * Holds the activation image content and how long it lasts.
 */
public class CreateJalriTor {
    @c_2(value = "Content")
    private final String content;
    /**
     * Seconds as a plain int; nothing here rejects zero or negative values.
     */
    @c_2(value = "ExpirationInSeconds")
    private final int expirationInSeconds;

    public CreateJalriTor( String content, int expirationInSeconds) {
        this.content = content;
        this.expirationInSeconds = expirationInSeconds;
    }

    public String getContent() {
        return content;
    }

    public int getExpirationInSeconds() {
        return expirationInSeconds;
    }
}
