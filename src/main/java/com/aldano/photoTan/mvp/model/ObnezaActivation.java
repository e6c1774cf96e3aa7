package com.aldano.photoTan.mvp.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable token activation data. The fields are only set at construction.
 */
public class ObnezaActivation implements Parcelable {
    private String serialNumber;
    private int sequenceNumber;
    private String tokenName;
    private String tokenId;

    /**
     * Fields are read in the order writeToParcel writes them: serial, sequence, token name, token
     * id. Both methods must change together.
     */
    protected ObnezaActivation(Parcel in) {
        serialNumber = in.readString();
        sequenceNumber = in.readInt();
        tokenName = in.readString();
        tokenId = in.readString();
    }

    /**
     * Android requires this static CREATOR field to unparcel the class.
     */
    public static final Creator<ObnezaActivation> CREATOR = new Creator<ObnezaActivation>() {
        @Override
        public ObnezaActivation createFromParcel(Parcel in) {
            return new ObnezaActivation(in);
        }

        @Override
        public ObnezaActivation[] newArray(int size) {
            return new ObnezaActivation[size];
        }
    };

    public ObnezaActivation(String serialNumber, int sequenceNumber, String tokenName, String tokenId) {
        this.serialNumber = serialNumber;
        this.sequenceNumber = sequenceNumber;
        this.tokenName = tokenName;
        this.tokenId = tokenId;
    }

    public int getSequenceNumber() {
        return sequenceNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getTokenId() {
        return tokenId;
    }

    public String getTokenName() {
        return tokenName;
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serialNumber);
        dest.writeInt(sequenceNumber);
        dest.writeString(tokenName);
        dest.writeString(tokenId);
    }
}
