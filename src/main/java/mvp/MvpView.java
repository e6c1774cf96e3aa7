package mvp;

import app.base2.PresenterView;

/**
 * Screen side of an authenticating presenter: loading, errors, and the input it may reset.
 */
public interface MvpView extends PresenterView {

    void showError(Throwable error);

    void showWrongCredentials(Throwable error);

    void clearInput();

    boolean isBackEnabled();
}
