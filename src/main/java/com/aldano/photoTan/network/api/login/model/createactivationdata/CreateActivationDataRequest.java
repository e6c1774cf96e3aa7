package com.aldano.photoTan.network.api.login.model.createactivationdata;

import d5.c_2;

/**
 * Both values are stored as given; neither is checked for null or empty here.
 */
public class CreateActivationDataRequest {

    @c_2("DeviceCode")
    private final String deviceCode;

    @c_2("DeviceName")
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
