/*
 * Error body of the activation call: the list under FailedAuthorizations, one entry per failed
 * check, each with its type and state.
 */
package com.aldano.photoTan.network.api.login.model.activation.execute.error;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ExecuteActivateErrorResponse {
    @SerializedName("FailedAuthorizations")
    private final List<FailedAuthorization> failedAuthorizations;

    public ExecuteActivateErrorResponse(List<FailedAuthorization> failedAuthorizations) {
        this.failedAuthorizations = failedAuthorizations;
    }

    /**
     * Returns the list the constructor received; it is null when Gson finds no
     * FailedAuthorizations key.
     */
    public List<FailedAuthorization> getFailedAuthorizations() {
        return failedAuthorizations;
    }
}
