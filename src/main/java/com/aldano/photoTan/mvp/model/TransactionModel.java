package com.aldano.photoTan.mvp.model;

import app.ndef.ParseContext;

import java.io.Serializable;
import java.util.List;

import strings.StringTable;

public class TransactionModel implements Serializable {

    public static final String TITLE_LABEL = null;

    private final List<Pair> values;
    private String signature;
    private final boolean isAskPin;
    private final int appSecurityVersion;

    static {
        StringTable.initFields(TransactionModel.class, 111);
    }

    /**
     * The pin flag and security version are copied from the parse context once. parseContext must
     * be non-null.
     */
    public TransactionModel(List<Pair> values, String signature, ParseContext parseContext) {
        this.values = values;
        this.signature = signature;
        isAskPin = parseContext.isDelta();
        appSecurityVersion = parseContext.getLength();
    }

    public int getAppSecurityVersion() {
        return appSecurityVersion;
    }

    public String getSignature() {
        return signature;
    }

    /**
     * Returns the value text of the first pair whose key text matches the table entry, or "" if
     * none matches. A pair with null key text would throw.
     */
    public String getTransactionIconStringIdentifier() {
        for (Pair value : values) {
            if (value.getKey().getText().equals(StringTable.get(2510)))
                return value.getValue().getText();
        }
        return "";
    }

    public List<Pair> getValues() {
        return values;
    }

    public boolean isAskPin() {
        return isAskPin;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
