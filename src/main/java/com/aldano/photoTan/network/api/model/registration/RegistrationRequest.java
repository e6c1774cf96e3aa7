package com.aldano.photoTan.network.api.model.registration;

import e4.c_2;

/**
 * Adds device handle, platform, device name, challenge and key to the fields of
 * RegistrationDataRequest.
 */
public class RegistrationRequest {

    @c_2("PhotoTanLicenseNumber")
    private final String serialNumber;

    @c_2("PhotoTanDeviceSequenceId")
    private final int sequenceNumber;

    @c_2("DeviceHandle")
    private final String deviceHandle;

    @c_2("Platform")
    private final String platform;

    @c_2("DeviceName")
    private final String deviceName;

    @c_2("AuthorizationChallenge")
    private final String authorizationChallenge;

    @c_2("AuthorizationKey")
    private final String authorizationKey;

    /**
     * Six of the seven parameters are Strings in a fixed order. Swapping any two still compiles,
     * so callers must match this order exactly.
     */
    public RegistrationRequest(String serialNumber, int sequenceNumber, String deviceHandle, String platform, String deviceName, String authorizationChallenge, String authorizationKey) {
        this.serialNumber = serialNumber;
        this.sequenceNumber = sequenceNumber;
        this.deviceHandle = deviceHandle;
        this.platform = platform;
        this.deviceName = deviceName;
        this.authorizationChallenge = authorizationChallenge;
        this.authorizationKey = authorizationKey;
    }

    public String getAuthorizationChallenge() {
        return authorizationChallenge;
    }

    public String getAuthorizationKey() {
        return authorizationKey;
    }

    public String getDeviceHandle() {
        return deviceHandle;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getPlatform() {
        return platform;
    }

    public int getSequenceNumber() {
        return sequenceNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }
}
