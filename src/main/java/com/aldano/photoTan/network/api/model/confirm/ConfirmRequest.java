package com.aldano.photoTan.network.api.model.confirm;

import e4.c_2;

/**
 * All fields are final and are set only by the constructor.
 */
public class ConfirmRequest {

    @c_2("PhotoTanLicenseNumber")
    private final String serialNumber;

    @c_2("PhotoTanDeviceSequenceId")
    private final int sequenceNumber;

    @c_2("AuthorizationKey")
    private final String signature;

    /**
     * The signature is annotated as AuthorizationKey, the string the other requests use for
     * authorizationKey.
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
