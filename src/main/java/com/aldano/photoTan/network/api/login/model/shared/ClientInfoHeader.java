/*
 * Copies six client and device values from a ClientInfo into final fields, which Gson writes under
 * the PascalCase keys given by each @SerializedName. Values enter only through the constructor,
 * the getters only read them, and toString renders the whole header as JSON.
 */
package com.aldano.photoTan.network.api.login.model.shared;

import com.google.gson.Gson;

import client.ClientInfo;

import com.google.gson.annotations.SerializedName;

public class ClientInfoHeader {

    @SerializedName("ClientType")
    private final String clientType;
    @SerializedName("ApplicationVersion")
    private final String applicationVersion;
    @SerializedName("DeviceModel")
    private final String deviceModel;
    @SerializedName("DeviceManufacturer")
    private final String deviceManufacturer;
    @SerializedName("OperationSystem")
    private final String operationSystem;
    @SerializedName("OperationSystemVersion")
    private final String operationSystemVersion;

    /**
     * Reads each value once, so later changes to the source are not reflected here; a null
     * clientInfo throws NullPointerException.
     */
    public ClientInfoHeader(ClientInfo clientInfo) {
        clientType = clientInfo.getClientType();
        applicationVersion = clientInfo.getApplicationVersion();
        deviceModel = clientInfo.getDeviceModel();
        deviceManufacturer = clientInfo.getDeviceManufacturer();
        operationSystem = clientInfo.getOperationSystem();
        operationSystemVersion = clientInfo.getOperationSystemVersion();
    }


    public String getApplicationVersion() {
        return applicationVersion;
    }

    public String getClientType() {
        return clientType;
    }

    public String getDeviceManufacturer() {
        return deviceManufacturer;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getOperationSystem() {
        return operationSystem;
    }

    public String getOperationSystemVersion() {
        return operationSystemVersion;
    }

    @Override
    public String toString(){
        // With default Gson settings, null fields are left out, so a missing value drops its key
        // instead of writing null.
        return new Gson().toJson(this);
    }
}
