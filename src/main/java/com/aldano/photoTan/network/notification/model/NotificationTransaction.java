package com.aldano.photoTan.network.notification.model;

import com.aldano.photoTan.mvp.model.TransactionModel;

import java.io.Serializable;

/**
 * A transaction announced by a push message: the authorization token it carries, when it was
 * posted, and, once the secure message is fetched and decoded, its content. Two of them are equal
 * when their tokens are.
 */
public class NotificationTransaction implements Serializable {

    private final String authorizationToken;
    private final long postTime;
    private TransactionModel transactionModel;

    public NotificationTransaction(String authorizationToken, long postTime) {
        this.authorizationToken = authorizationToken;
        this.postTime = postTime;
    }

    public String getAuthorizationToken() {
        return authorizationToken;
    }

    public long getPostTime() {
        return postTime;
    }

    public TransactionModel getTransactionModel() {
        return transactionModel;
    }

    public void setTransactionModel(TransactionModel transactionModel) {
        this.transactionModel = transactionModel;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NotificationTransaction)) {
            return false;
        }
        String other = ((NotificationTransaction) o).authorizationToken;
        return authorizationToken == null ? other == null : authorizationToken.equals(other);
    }

    @Override
    public int hashCode() {
        return authorizationToken == null ? 0 : authorizationToken.hashCode();
    }
}
