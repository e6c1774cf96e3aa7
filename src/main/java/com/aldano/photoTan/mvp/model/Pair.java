package com.aldano.photoTan.mvp.model;

import java.io.Serializable;

import strings.StringTable;

/**
 * One key/value row of a transaction. Serializable because it is held inside TransactionModel.
 */
public class Pair implements Serializable {
    private SimpleFormattedText key;
    private SimpleFormattedText value;

    public Pair(SimpleFormattedText key, SimpleFormattedText value) {
        this.key = key;
        this.value = value;
    }

    public SimpleFormattedText getKey() {
        return key;
    }

    public SimpleFormattedText getValue() {
        return value;
    }

    /**
     * A null key or value prints as "null".
     */
    public String toLogString() {
        return StringTable.get(150) + key + "|" + value ;
    }
}
