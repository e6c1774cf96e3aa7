/*
 * Immutable JSON body for a reject call. It carries the license number and sequence id but, unlike
 * ConfirmRequest, no AuthorizationKey.
 */
package com.aldano.photoTan.network.api.model.reject;

import com.google.gson.annotations.SerializedName;

public class RejectRequest {

    @SerializedName("PhotoTanLicenseNumber")
    private final String serialNumber;

    @SerializedName("PhotoTanDeviceSequenceId")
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
