/*
 * Builds the JSON body that pairs a device with a push handle. Besides the two device keys it
 * sends a device handle, platform and device name, plus a challenge and key under
 * AuthorizationChallenge and AuthorizationKey. All seven fields are final and set only by the
 * constructor, so an instance never changes once built.
 */
package com.aldano.photoTan.network.api.push.model.registration;

import com.google.gson.annotations.SerializedName;

public class RegistrationRequest {
    @SerializedName("PhotoTanLicenseNumber") private final String serialNumber;
    @SerializedName("PhotoTanDeviceSequenceId") private final int sequenceNumber;
    /**
     * Every String here is sent as given; no field is checked for null or empty.
     */
    @SerializedName("DeviceHandle") private final String deviceHandle;
    @SerializedName("Platform") private final String platform;
    @SerializedName("DeviceName") private final String deviceName;
    @SerializedName("AuthorizationChallenge") private final String authorizationChallenge;
    @SerializedName("AuthorizationKey") private final String authorizationKey;

    /**
     * Argument order matters: six of the seven parameters are Strings, so swapping deviceHandle,
     * platform or deviceName still compiles but sends each value under the wrong key.
     */
    public RegistrationRequest(
        String serialNumber,
        int sequenceNumber,
        String deviceHandle,
        String platform,
        String deviceName,
        String authorizationChallenge,
        String authorizationKey)
    {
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
