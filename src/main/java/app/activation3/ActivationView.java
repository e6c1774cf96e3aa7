/*
 * Screen callbacks for errors, progress and the activation token id.
 */
package app.activation3;

import app.base2.PresenterView;

public interface ActivationView extends PresenterView {
    void showError(Throwable th);

    void showProgress();

    void showTokenId(String str);
}
