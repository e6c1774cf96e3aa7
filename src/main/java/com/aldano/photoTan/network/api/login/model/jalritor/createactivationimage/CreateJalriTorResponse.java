/*
 * Gson model for the full create-activation-image reply. It pairs a CreateJalriTorStatus, read
 * from "Status", with the CreateJalriTor, read from "JalriTor". When Gson builds it from JSON, a
 * key that is missing leaves that field null. A reply may therefore carry a status with no object.
 */
package com.aldano.photoTan.network.api.login.model.jalritor.createactivationimage;

import com.google.gson.annotations.SerializedName;

public class CreateJalriTorResponse {
    @SerializedName(value = "Status")
    private final CreateJalriTorStatus createJalriTorStatus;
    @SerializedName(value = "JalriTor")
    private final CreateJalriTor createJalriTor;

    public CreateJalriTorResponse( CreateJalriTorStatus createJalriTorStatus, CreateJalriTor createJalriTor) {
        this.createJalriTorStatus = createJalriTorStatus;
        this.createJalriTor = createJalriTor;
    }

    public CreateJalriTor getCreateJalriTor() {
        return createJalriTor;
    }

    public CreateJalriTorStatus getCreateJalriTorStatus() {
        return createJalriTorStatus;
    }
}
