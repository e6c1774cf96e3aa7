/*
 * Pairs a challenge image key with an authorization key, which Gson writes as ChallengeImageKey
 * and AuthorizationKey; KeysHeader nests the pair under PhotoTan.
 */
package com.aldano.photoTan.network.api.login.model.activation.execute;

import com.google.gson.annotations.SerializedName;

public class PhotoTanKey {
    @SerializedName("ChallengeImageKey")
    private final String challengeImageKey;

    @SerializedName("AuthorizationKey")
    private final String authorizationKey;

    /**
     * The challenge image key comes first, then the authorization key; both are Strings, so
     * swapping them still compiles.
     */
    public PhotoTanKey(String challengeImageKey, String authorizationKey) {
        this.challengeImageKey = challengeImageKey;
        this.authorizationKey = authorizationKey;
    }

    public String getAuthorizationKey() {
        return authorizationKey;
    }

    public String getChallengeImageKey() {
        return challengeImageKey;
    }
}
