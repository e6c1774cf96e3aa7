/*
 * Immutable request body that Gson serializes with the JSON keys PhotoTanLicenseNumber and
 * PhotoTanDeviceSequenceId, carrying a serial number and a sequence number fixed in the
 * constructor.
 */
package com.aldano.photoTan.network.api.model.securemessage;

import com.google.gson.annotations.SerializedName;

public class SecureMessageRequest {

    @SerializedName("PhotoTanLicenseNumber")
    private final String serialNumber;

    @SerializedName("PhotoTanDeviceSequenceId")
    private final int sequenceNumber;

    /**
     * Neither argument is checked, so a null serial number is stored as given.
     */
    public SecureMessageRequest(final String serialNumber, final int sequenceNumber) {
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
