/*
 * Holds the Gson-read result of executing an activation, which is a single Status value. That enum
 * decides which error title and message get shown.
 */
package com.aldano.photoTan.network.api.login.model.activation.execute;

import com.google.gson.annotations.SerializedName;

public class ExecuteActivateResponse {

    @SerializedName("Status")
    private final ExecuteActivateResponseStatus executeActivateResponseStatus;

    public ExecuteActivateResponse(ExecuteActivateResponseStatus executeActivateResponseStatus) {
        this.executeActivateResponseStatus = executeActivateResponseStatus;
    }

    /**
     * The getter name differs from the field name, but only the JSON key Status matters to Gson.
     */
    public ExecuteActivateResponseStatus getExecuteResponseStatus() {
        return executeActivateResponseStatus;
    }
}
