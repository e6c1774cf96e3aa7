/*
 * An immutable pair of a request key and a challenge image key. Both are fixed at construction and
 * passed through unchecked, so null stays null.
 */
package com.aldano.photoTan.network.api.login.model.activation.checkactivate;

public class CheckActivateBundle {

    private final String requestKey;
    private final String challengeImageKey;

    public CheckActivateBundle(String requestKey, String challengeImageKey) {
        this.requestKey = requestKey;
        this.challengeImageKey = challengeImageKey;
    }

    public String getChallengeImageKey() {
        return challengeImageKey;
    }

    public String getRequestKey() {
        return requestKey;
    }
}
