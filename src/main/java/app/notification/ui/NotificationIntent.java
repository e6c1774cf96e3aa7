/*
 * Wraps an Intent and reads a transaction id from one string extra. hasTransaction is true when
 * that extra is present, and getTransaction hands the id to TransactionMapper.map to build a
 * NotificationTransaction.
 */
package app.notification.ui;

import android.content.Intent;

import mapper.TransactionMapper;

import com.aldano.photoTan.network.notification.model.NotificationTransaction;

import session.IntentHolder;

import strings.StringTable;

public class NotificationIntent extends IntentHolder {

  public NotificationIntent(Intent intent) {
    super(intent);
  }

  public String getTransactionId() {
    return getIntent().getStringExtra(StringTable.get(3401));
  }

  public NotificationTransaction getTransaction() {
    return TransactionMapper.map(getTransactionId());
  }

  public boolean hasTransaction() {
    return getTransactionId() != null;
  }
}
