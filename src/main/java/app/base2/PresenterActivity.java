package app.base2;

import app.dialog.ProgressDialog;

import session.BaseSessionActivity;

import android.os.Bundle;

public abstract class PresenterActivity<P extends Presenter>
        extends BaseSessionActivity
        implements PresenterView {

    private ProgressDialog helper;
    protected P presenter;

    @Override
    public void showLoading() {
        helper.show();
    }

    @Override
    public void hideLoading() {
        helper.dismiss();
    }

    protected abstract P createPresenter();

    @Override
    protected void onDestroy() {
        // The presenter is stopped before super.onDestroy, so its stop work runs while the
        // activity still exists.
        presenter.stop();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.pause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Both fields stay null until here, so showLoading, hideLoading or lifecycle calls made
        // earlier throw NullPointerException.
        helper = new ProgressDialog(this);
        presenter = createPresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.resume();
    }

}
