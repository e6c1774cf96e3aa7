package com.aldano.photoTan.network.api.login.model.activate;

import d5.c_2;

/**
 * All fields are final and set only in the constructors, so a request cannot change after it is
 * built.
 */
public class ActivateRequest {

    @c_2("ActivationKey")
    private final String activationKey;

    /**
     * This is a primitive, so unlike the two strings it is never null.
     */
    @c_2("DeviceSequenceNumber")
    private final int deviceSequenceNumber;

    @c_2("DeviceName")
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
        // Leaves deviceName null.
        this(activationKey, deviceSequenceNumber, null);
    }

    public ActivateRequest(final String activationKey, int deviceSequenceNumber, final String deviceName) {
        this.activationKey = activationKey;
        this.deviceSequenceNumber = deviceSequenceNumber;
        this.deviceName = deviceName;
    }
}
