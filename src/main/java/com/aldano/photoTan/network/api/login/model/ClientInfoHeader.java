package com.aldano.photoTan.network.api.login.model;

import com.google.gson.Gson;

import d5.c_2;

import client.ClientInfo;

/**
 * Header with client information
 */
public class ClientInfoHeader {

    @c_2("ClientType")
    private final String clientType;

    @c_2("ApplicationVersion")
    private final String applicationVersion;

    @c_2("DeviceModel")
    private final String deviceModel;

    @c_2("DeviceManufacturer")
    private final String deviceManufacturer;

    @c_2("OperationSystem")
    private final String operationSystem;

    @c_2("OperationSystemVersion")
    private final String operationSystemVersion;

    /**
     * Copies the six values once, so later changes to clientInfo are not reflected here. A null
     * clientInfo throws NullPointerException.
     */
    public ClientInfoHeader(ClientInfo clientInfo) {
        this.clientType = clientInfo.getClientType();
        this.applicationVersion = clientInfo.getApplicationVersion();
        this.deviceModel = clientInfo.getDeviceModel();
        this.deviceManufacturer = clientInfo.getDeviceManufacturer();
        this.operationSystem = clientInfo.getOperationSystem();
        this.operationSystemVersion = clientInfo.getOperationSystemVersion();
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
    public String toString() {
        // Builds a new Gson on every call. Gson leaves null fields out by default, so a missing
        // value is absent from the string rather than shown as null.
        return new Gson().toJson(this);
    }
}
