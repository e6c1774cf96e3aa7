package activation.mvp;

import app.ui.base.BaseErrorView;

import com.aldano.photoTan.mvp.model.TransactionModel;

/**
 * Screen operations the presenter drives; openNextStep and openSuccessScreen are forwarded to the
 * TransactionHost.
 */
public interface ActivationView extends BaseErrorView {
    void showTransaction(TransactionModel transaction);

    void showWrongCode();

    void showTimeout();

    void showFailure();

    void showCancelled();

    void showActivationHelp();

    void showRetry();

    void showNetworkError(Throwable error);

    void showServerError(Throwable error);

    void openNextStep();

    void closeDialog();

    void openSuccessScreen();
}
