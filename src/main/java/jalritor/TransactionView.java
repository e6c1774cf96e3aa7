/*
 * View contract the presenter uses to hand a finished TransactionBundle to the screen.
 */
package jalritor;

import mvp.MvpView;

import com.aldano.photoTan.mvp.model.TransactionBundle;

public interface TransactionView extends MvpView {
    void showTransaction(TransactionBundle transactionBundle);
}
