package com.aldano.photoTan.network.api.push.model.confirm;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the confirm call. The SerializedName names are the wire field names, so renaming a Java field
 * leaves the JSON unchanged.
 */
public class ConfirmRequest {
    @SerializedName("PhotoTanLicenseNumber") private final String serialNumber;
    @SerializedName("PhotoTanDeviceSequenceId") private final int sequenceNumber;
    @SerializedName("AuthorizationKey") private final String signature;

    public ConfirmRequest(String serialNumber, int sequenceNumber, String signature) {
        this.serialNumber = serialNumber;
        this.sequenceNumber = sequenceNumber;
        this.signature = signature;
    }

    public int getSequenceNumber() {
        return sequenceNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getSignature() {
        return signature;
    }
}
