/*
 * Presenter contract that adds one action: starting the activation flow.
 */
package app.activation3;

import app.base2.Presenter;

public interface ActivationPresenterContract extends Presenter {
    void activate();
}
