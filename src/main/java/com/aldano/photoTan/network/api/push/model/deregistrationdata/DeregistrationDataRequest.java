package com.aldano.photoTan.network.api.push.model.deregistrationdata;

import json.JsonKey;

/**
 * Sends only the device identity. The matching DeregistrationDataResponse carries the
 * AuthorizationChallenge field.
 */
public class DeregistrationDataRequest {
    @JsonKey("PhotoTanLicenseNumber") private final String serialNumber;
    @JsonKey("PhotoTanDeviceSequenceId") private final int sequenceNumber;

    public DeregistrationDataRequest(String serialNumber, int sequenceNumber) {
        this.serialNumber = serialNumber;
        this.sequenceNumber = sequenceNumber;
    }

    public int getSequenceNumber() {
        return sequenceNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }
}
