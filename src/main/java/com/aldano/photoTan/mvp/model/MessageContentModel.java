package com.aldano.photoTan.mvp.model;

import strings.StringTable;

/**
 * Parsed message content. deactivationSequenceNumber is not part of the constructor and stays 0
 * until set.
 */
public class MessageContentModel {
    private MessageType mMessageType;
    private String mMessage;
    private String[] mDataFields;
    private String mSerialNumber;
    private int deactivationSequenceNumber;

    public MessageContentModel(MessageType messageType,
                               String message,
                               String[] dataFields,
                               String serialNumber){
        mMessageType = messageType;
        mMessage = message;
        mDataFields = dataFields;
        mSerialNumber = serialNumber;
    }

    public String[] getDataFields() {
        return mDataFields;
    }

    public int getDeactivationSequenceNumber() {
        return deactivationSequenceNumber;
    }

    public String getMessage() {
        return mMessage;
    }

    public MessageType getMessageType() {
        return mMessageType;
    }

    public String getSerialNumber() {
        return mSerialNumber;
    }

    public void setDeactivationSequenceNumber(int deactivationSequenceNumber) {
        this.deactivationSequenceNumber = deactivationSequenceNumber;
    }

    /**
     * A null type prints as "Null". Message and serial print as "null" when absent. dataFields
     * must be non-null, with one field per line.
     */
    public String toLogString(){
        StringBuilder result = new StringBuilder();
        result.append(StringTable.get(393) + (mMessageType == null ? "Null" : mMessageType.name()) + "|" + mMessage + "|" + mSerialNumber);
        result.append("\nmDataFields:\n");
        for (int i = 0; i < mDataFields.length; i++){
            result.append(mDataFields[i] + "\n");
        }
        return result.toString();
    }

    /**
     * Kinds of parsed message.
     */
    public enum MessageType {
        LicenseActivationMessageType,
        InstanceActivationMessageType,
        XmlDataFieldsMessageType,
        TransactionMessageType,
        DeactivationMessageType,
        OtherMessageType,
    }
}
