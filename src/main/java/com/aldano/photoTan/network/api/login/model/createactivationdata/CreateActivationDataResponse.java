/*
 * Holds the reply to an activation-data request, with a status, a device sequence number and a
 * nested JalriTor object read from the JalriTor key, all filled by Gson from the named JSON keys.
 */
package com.aldano.photoTan.network.api.login.model.createactivationdata;

import com.google.gson.annotations.SerializedName;

public class CreateActivationDataResponse{

    @SerializedName("Status")
    private final CreateActivationDataResponseStatus createActivationDataResponseStatus;

    @SerializedName("JalriTor")
    private final JalriTor jalriTor;

    /**
     * As a primitive int this stays 0 when the reply omits DeviceSequenceNumber, while the two
     * object fields stay null in that case.
     */
    @SerializedName("DeviceSequenceNumber")
    private final int deviceSequenceNumber;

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
