package com.aldano.photoTan.network.api.login.model.activate;

import com.google.gson.annotations.SerializedName;

/**
 * Entity class containing parsed activation API response data.
 */
public class ActivateResponse {

    @SerializedName("Status")
    private final ActivateResponseStatus activateResponseStatus;

    //**********************************************************************************************
    // PUBLIC METHOD(S)
    //**********************************************************************************************

    /**
     * Status that can be received by the client from the backend side.
     */
    public ActivateResponseStatus getActivateResponseStatus() { return activateResponseStatus; }

    //**********************************************************************************************
    // CONSTRUCTOR(S)
    //**********************************************************************************************

    /**
     * Constructor
     */
    public ActivateResponse(final ActivateResponseStatus activateResponseStatus) {
        // Stored as given with no null check. If null is passed, getActivateResponseStatus returns
        // null, and callers must handle that before calling its methods.
        this.activateResponseStatus = activateResponseStatus;
    }


}
