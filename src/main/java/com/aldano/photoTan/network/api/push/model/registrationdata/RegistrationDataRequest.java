/*
 * Serializes to a JSON object with only the two device keys, PhotoTanLicenseNumber and
 * PhotoTanDeviceSequenceId.
 */
package com.aldano.photoTan.network.api.push.model.registrationdata;

import com.google.gson.annotations.SerializedName;

public class RegistrationDataRequest {
    @SerializedName("PhotoTanLicenseNumber") private final String serialNumber;
    /**
     * A primitive int is always present in the output, even when it is 0.
     */
    @SerializedName("PhotoTanDeviceSequenceId") private final int sequenceNumber;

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
