/*
 * Immutable JSON body that Gson writes for a confirm call, with wire names set by SerializedName.
 * The Java names differ from the wire names: signature is sent as AuthorizationKey.
 */
package com.aldano.photoTan.network.api.model.confirm;

import com.google.gson.annotations.SerializedName;

public class ConfirmRequest {

    @SerializedName("PhotoTanLicenseNumber")
    private final String serialNumber;

    @SerializedName("PhotoTanDeviceSequenceId")
    private final int sequenceNumber;

    @SerializedName("AuthorizationKey")
    private final String signature;

    /**
     * Argument order is serial number, sequence id, signature.
     */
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
