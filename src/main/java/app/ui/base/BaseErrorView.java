/*
 * Error dialogs and the input overlay that every error-capable screen offers to its presenter.
 */
package app.ui.base;

import app.base2.PresenterView;
import app.dialog.ResultListener;

public interface BaseErrorView extends PresenterView {
    void showReconnectError();

    void retryLoad();

    void attachOverlay(ResultListener listener);
    void dismissOverlay();

    void showNoNetworkError();
}
