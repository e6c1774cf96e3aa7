/*
 * Immutable JSON body for a registration call. It sends the license number and sequence id
 * together with DeviceHandle, Platform, DeviceName, AuthorizationChallenge and AuthorizationKey,
 * using the wire names given by SerializedName.
 */
package com.aldano.photoTan.network.api.model.registration;

import com.google.gson.annotations.SerializedName;

public class RegistrationRequest {

    @SerializedName("PhotoTanLicenseNumber")
    private final String serialNumber;

    @SerializedName("PhotoTanDeviceSequenceId")
    private final int sequenceNumber;

    @SerializedName("DeviceHandle")
    private final String deviceHandle;

    @SerializedName("Platform")
    private final String platform;

    @SerializedName("DeviceName")
    private final String deviceName;

    @SerializedName("AuthorizationChallenge")
    private final String authorizationChallenge;

    @SerializedName("AuthorizationKey")
    private final String authorizationKey;

    /**
     * Apart from the int sequence id, all six arguments are Strings, in the order serial number,
     * device handle, platform, device name, challenge, key. A misplaced argument still compiles
     * and sends the value under the wrong JSON name.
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
