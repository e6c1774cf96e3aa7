package com.aldano.photoTan.network.api.model.registrationdata;

import e4.c_2;

/**
 * Carries only the license number and sequence id; both fields are final and set only here.
 */
public class RegistrationDataRequest {

    @c_2("PhotoTanLicenseNumber")
    private final String serialNumber;

    @c_2("PhotoTanDeviceSequenceId")
    private final int sequenceNumber;

    public RegistrationDataRequest(String serialNumber, int sequenceNumber) {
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
