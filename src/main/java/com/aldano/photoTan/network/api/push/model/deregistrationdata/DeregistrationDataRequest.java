/*
 * Serializes to a JSON object with only the two device keys, PhotoTanLicenseNumber and
 * PhotoTanDeviceSequenceId.
 */
package com.aldano.photoTan.network.api.push.model.deregistrationdata;

import com.google.gson.annotations.SerializedName;

public class DeregistrationDataRequest {
    @SerializedName("PhotoTanLicenseNumber") private final String serialNumber;
    /**
     * The sequence id is a primitive int, so it is always written, as 0 if the caller passes 0.
     */
    @SerializedName("PhotoTanDeviceSequenceId") private final int sequenceNumber;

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
