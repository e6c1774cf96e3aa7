/*
 * The immutable body of a check-activate call. Gson writes its three fields under the keys
 * ActivationKey, DeviceSequenceNumber and DeviceName.
 */
package com.aldano.photoTan.network.api.login.model.activation.checkactivate;

import com.google.gson.annotations.SerializedName;

/**
 * CheckActivate request.
 */
public class CheckActivateRequest {

    @SerializedName("ActivationKey")
    private final String activationKey;

    /**
     * As a primitive int, this field is always written as a number. With Gson's default settings,
     * a null String field is left out of the output instead.
     */
    @SerializedName("DeviceSequenceNumber")
    private final int deviceSequenceNumber;

    @SerializedName("DeviceName")
    private final String deviceName;


    /**
     * Constructor
     *
     * @param activationKey        the unique activation key
     * @param deviceSequenceNumber the device sequencenumber
     * @param deviceName           the device name
     */
    public CheckActivateRequest(String activationKey, int deviceSequenceNumber, String deviceName) {
        this.activationKey = activationKey;
        this.deviceSequenceNumber = deviceSequenceNumber;
        this.deviceName = deviceName;
    }


    public String getActivationKey() {
        return activationKey;
    }


    public String getDeviceName() {
        return deviceName;
    }


    public int getDeviceSequenceNumber() {
        return deviceSequenceNumber;
    }
}
