package com.aldano.photoTan.mvp.model;

import java.io.Serializable;

/**
 * Pairs a challenge with its parsed model. Both are final and serializable so the bundle can be
 * passed whole.
 */
public class TransactionBundle implements Serializable {

    private final String challenge;
    private final TransactionModel transactionModel;

    public TransactionBundle(String challenge, TransactionModel transactionModel) {
        this.challenge = challenge;
        this.transactionModel = transactionModel;
    }

    public String getChallenge() {
        return challenge;
    }

    public TransactionModel getTransactionModel() {
        return transactionModel;
    }
}
