package com.aldano.photoTan.network.api.model.deregistration;

import e4.c_2;

/**
 * Repeats the license number and sequence id of DeregistrationDataRequest and adds a challenge and
 * a key.
 */
public class DeregistrationRequest {

    @c_2("PhotoTanLicenseNumber")
    private final String serialNumber;

    @c_2("PhotoTanDeviceSequenceId")
    private final int sequenceNumber;

    @c_2("AuthorizationChallenge")
    private final String authorizationChallenge;

    @c_2("AuthorizationKey")
    private final String authorizationKey;

    /**
     * The challenge and key are adjacent String parameters, so swapping them still compiles.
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
