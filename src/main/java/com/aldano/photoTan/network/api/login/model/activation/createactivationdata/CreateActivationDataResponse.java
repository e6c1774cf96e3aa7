/*
 * A Gson model of the create-activation-data reply. It holds a status enum, the device sequence
 * number, and the nested JalriTor object that carries the challenge.
 */
package com.aldano.photoTan.network.api.login.model.activation.createactivationdata;

import com.google.gson.annotations.SerializedName;

public class CreateActivationDataResponse {

    @SerializedName("Status")
    private final CreateActivationDataResponseStatus createActivationDataResponseStatus;

    @SerializedName("DeviceSequenceNumber")
    private final int deviceSequenceNumber;

    /**
     * Nested object read from the "JalriTor" key. It carries the challenge string.
     */
    @SerializedName("JalriTor")
    private final JalriTor jalriTor;

    /**
     * Gson fills the final fields without calling this constructor. The constructor serves code
     * that builds a response directly.
     */
    public CreateActivationDataResponse(CreateActivationDataResponseStatus createActivationDataResponseStatus, int deviceSequenceNumber, JalriTor jalriTor) {
        this.createActivationDataResponseStatus = createActivationDataResponseStatus;
        this.deviceSequenceNumber = deviceSequenceNumber;
        this.jalriTor = jalriTor;
    }


    public JalriTor getJalriTor() {
        return jalriTor;
    }

    public CreateActivationDataResponseStatus getCreateActivationDataResponseStatus() {
        return createActivationDataResponseStatus;
    }

    public int getDeviceSequenceNumber() {
        return deviceSequenceNumber;
    }
}
