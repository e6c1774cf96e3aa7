/*
 * Presenter that answers the footer action by telling its view to go back.
 */
package app.ui.footer;

import app.base2.BasePresenter;

class FooterActionPresenter extends BasePresenter implements FooterActionListener {
    public FooterActionPresenter(ScreenView view) {
        super(view);
    }

    @Override
    public void onAction() {
        ((ScreenView) view).onBack();
    }
}
