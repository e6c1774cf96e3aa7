package com.aldano.photoTan.network.api.push.model.deregistration;

import com.google.gson.annotations.SerializedName;

/**
 * Deregistration body. The license number and sequence id identify the device, and the challenge
 * and key go out under their SerializedName names, not the Java field names.
 */
public class DeregistrationRequest {
    @SerializedName("PhotoTanLicenseNumber") private final String serialNumber;
    @SerializedName("PhotoTanDeviceSequenceId") private final int sequenceNumber;
    @SerializedName("AuthorizationChallenge") private final String authorizationChallenge;
    @SerializedName("AuthorizationKey") private final String authorizationKey;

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
