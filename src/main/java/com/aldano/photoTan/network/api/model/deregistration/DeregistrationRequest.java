/*
 * Immutable JSON body for a deregistration call. It sends license number, sequence id,
 * AuthorizationChallenge and AuthorizationKey under the names given by SerializedName.
 */
package com.aldano.photoTan.network.api.model.deregistration;

import com.google.gson.annotations.SerializedName;

public class DeregistrationRequest {

    @SerializedName("PhotoTanLicenseNumber")
    private final String serialNumber;

    @SerializedName("PhotoTanDeviceSequenceId")
    private final int sequenceNumber;

    @SerializedName("AuthorizationChallenge")
    private final String authorizationChallenge;

    @SerializedName("AuthorizationKey")
    private final String authorizationKey;

    /**
     * The challenge comes before the key, and both are Strings, so swapped arguments still compile
     * but send each value under the other's JSON name.
     */
    public DeregistrationRequest(String serialNumber, int sequenceNumber, String authorizationChallenge, String authorizationKey) {
        this.serialNumber = serialNumber;
        this.sequenceNumber = sequenceNumber;
        this.authorizationChallenge = authorizationChallenge;
        this.authorizationKey = authorizationKey;
    }

    public String getAuthorizationChallenge() {
        return authorizationChallenge;
    }

    public String getAuthorizationKey() {
        return authorizationKey;
    }

    public int getSequenceNumber() {
        return sequenceNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }
}
