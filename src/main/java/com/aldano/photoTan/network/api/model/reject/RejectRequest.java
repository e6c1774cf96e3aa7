package com.aldano.photoTan.network.api.model.reject;

import e4.c_2;

/**
 * Unlike ConfirmRequest, this carries no authorization key, only the license number and sequence
 * id.
 */
public class RejectRequest {

    @c_2("PhotoTanLicenseNumber")
    private final String serialNumber;

    @c_2("PhotoTanDeviceSequenceId")
    private final int sequenceNumber;

    public RejectRequest(String serialNumber, int sequenceNumber) {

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
