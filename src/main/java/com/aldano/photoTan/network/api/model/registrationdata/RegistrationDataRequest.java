/*
 * Immutable JSON body for the registration data call. It carries only the license number and
 * sequence id under the shared JSON names.
 */
package com.aldano.photoTan.network.api.model.registrationdata;

import com.google.gson.annotations.SerializedName;

public class RegistrationDataRequest {

    @SerializedName("PhotoTanLicenseNumber")
    private final String serialNumber;

    @SerializedName("PhotoTanDeviceSequenceId")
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
