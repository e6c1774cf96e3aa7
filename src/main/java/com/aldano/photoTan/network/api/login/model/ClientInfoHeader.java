/*
 * Captures six client and device fields from a ClientInfo when it is constructed and holds them as
 * immutable strings. Gson serializes these fields under the keys given by SerializedName. toString
 * returns that JSON text rather than Java's default object text.
 */
package com.aldano.photoTan.network.api.login.model;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

import client.ClientInfo;

/**
 * Header with client information
 */
public class ClientInfoHeader {

    /**
     * The JSON key comes from the annotation, so renaming a Java field leaves the output key
     * unchanged, for example "OperationSystem" exactly as spelled.
     */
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
     * Each getter on clientInfo is read once here; a null clientInfo throws NullPointerException
     * on the first call.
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
        // Builds a new default Gson on each call; with default settings, any field that is null is
        // left out of the JSON.
        return new Gson().toJson(this);
    }
}
