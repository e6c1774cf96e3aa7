/*
 * Carries the device code and device name sent when requesting activation data; Gson writes them
 * under the JSON keys DeviceCode and DeviceName.
 */
package com.aldano.photoTan.network.api.login.model.createactivationdata;

import com.google.gson.annotations.SerializedName;

public class CreateActivationDataRequest {

    @SerializedName("DeviceCode")
    private final String deviceCode;

    @SerializedName("DeviceName")
    private final String deviceName;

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
