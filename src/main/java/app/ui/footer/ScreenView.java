/*
 * View contract driven by the footer presenter; onBack runs on the footer action.
 */
package app.ui.footer;

import app.base2.PresenterView;

public interface ScreenView extends PresenterView {
    void onBack();
}
