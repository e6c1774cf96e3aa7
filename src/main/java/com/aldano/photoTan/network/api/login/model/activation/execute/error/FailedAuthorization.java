/*
 * One entry of FailedAuthorizations: a free-form authorization type string and a typed state enum
 * whose LoginStatusType gives the error texts.
 */
package com.aldano.photoTan.network.api.login.model.activation.execute.error;

import com.google.gson.annotations.SerializedName;

public class FailedAuthorization {
    @SerializedName("AuthorizationType")
    public final String authorizationType;

    /**
     * Gson reads this from the State string; a value with no matching constant becomes null.
     */
    @SerializedName("State")
    public final ExecuteActivateErrorResponseStatus state;

    public FailedAuthorization(String authorizationType, ExecuteActivateErrorResponseStatus state) {
        this.authorizationType = authorizationType;
        this.state = state;
    }

    public String getAuthorizationType() {
        return authorizationType;
    }

    public ExecuteActivateErrorResponseStatus getState() {
        return state;
    }
}
