/*
 * Request body for activation, serialized by Gson under the keys ActivationKey,
 * DeviceSequenceNumber and DeviceName. The two-argument constructor passes null as the device
 * name. Default Gson then omits DeviceName from the JSON entirely.
 */
package com.aldano.photoTan.network.api.login.model.activate;

import com.google.gson.annotations.SerializedName;

public class ActivateRequest {

    @SerializedName("ActivationKey")
    private final String activationKey;

    /**
     * A primitive int, so it is always written, including 0 when 0 is passed.
     */
    @SerializedName("DeviceSequenceNumber")
    private final int deviceSequenceNumber;

    @SerializedName("DeviceName")
    private final String deviceName;

    //**********************************************************************************************
    // PUBLIC METHOD(S)
    //**********************************************************************************************

    public String getActivationKey() {
        return activationKey;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getDeviceSequenceNumber() {
        return deviceSequenceNumber;
    }

    //**********************************************************************************************
    // CONSTRUCTOR(S)
    //**********************************************************************************************

    public ActivateRequest(final String activationKey, int deviceSequenceNumber) {
        // Delegates with deviceName set to null, which drops the DeviceName key from the default
        // Gson output.
        this(activationKey, deviceSequenceNumber, null);
    }

    public ActivateRequest(final String activationKey, int deviceSequenceNumber, final String deviceName) {
        this.activationKey = activationKey;
        this.deviceSequenceNumber = deviceSequenceNumber;
        this.deviceName = deviceName;
    }
}
