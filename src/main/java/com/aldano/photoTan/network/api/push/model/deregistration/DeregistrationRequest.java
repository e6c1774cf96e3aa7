package com.aldano.photoTan.network.api.push.model.deregistration;

import json.JsonKey;

/**
 * Deregistration body. The license number and sequence id identify the device, and the challenge
 * and key go out under their JsonKey names, not the Java field names.
 */
public class DeregistrationRequest {
    @JsonKey("PhotoTanLicenseNumber") private final String serialNumber;
    @JsonKey("PhotoTanDeviceSequenceId") private final int sequenceNumber;
    @JsonKey("AuthorizationChallenge") private final String authorizationChallenge;
    @JsonKey("AuthorizationKey") private final String authorizationKey;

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
