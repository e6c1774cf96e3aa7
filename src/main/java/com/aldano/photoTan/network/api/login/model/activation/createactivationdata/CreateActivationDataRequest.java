/*
 * The immutable body of a create-activation-data call. Gson writes deviceCode and deviceName under
 * the keys DeviceCode and DeviceName, stored exactly as given with no trimming or null checks.
 */
package com.aldano.photoTan.network.api.login.model.activation.createactivationdata;

import com.google.gson.annotations.SerializedName;

/**
 * CreateActivationData request.
 */
public class CreateActivationDataRequest {

    @SerializedName("DeviceCode")
    private final String deviceCode;

    @SerializedName("DeviceName")
    private final String deviceName;

    /**
     * Constructor
     *
     * @param deviceCode the device code
     * @param deviceName the device name
     */
    public CreateActivationDataRequest(String deviceCode, String deviceName) {
        this.deviceCode = deviceCode;
        this.deviceName = deviceName;
    }


    public String getDeviceCode() {
        return deviceCode;
    }


    public String getDeviceName() {
        return deviceName;
    }
}
