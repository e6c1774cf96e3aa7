/*
 * Serializes to a JSON object with only the two device keys, PhotoTanLicenseNumber and
 * PhotoTanDeviceSequenceId.
 */
package com.aldano.photoTan.network.api.push.model.reject;

import com.google.gson.annotations.SerializedName;

public class RejectRequest {
    @SerializedName("PhotoTanLicenseNumber") private final String serialNumber;
    /**
     * As a primitive int, the sequence id is always written, even when it is 0.
     */
    @SerializedName("PhotoTanDeviceSequenceId") private final int sequenceNumber;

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
