package com.aldano.photoTan.network.api.push.model.securemessage;

import json.JsonKey;

/**
 * Secure message request. It identifies the device by license number and sequence id and sends
 * nothing else.
 */
public class SecureMessageRequest {
    @JsonKey("PhotoTanLicenseNumber") private final String serialNumber;
    @JsonKey("PhotoTanDeviceSequenceId") private final int sequenceNumber;

    public SecureMessageRequest(String serialNumber, int sequenceNumber) {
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
