package app.base2;

import app.dialog.ProgressDialog;

import android.os.Bundle;
import android.view.View;

public abstract class PresenterFragment<P extends Presenter>
        extends androidx.fragment.app.e_2
        implements PresenterView {

    private ProgressDialog helper;
    protected Presenter presenter;

    @Override
    public void showLoading() {
        helper.show();
    }

    @Override
    public void hideLoading() {
        helper.dismiss();
    }

    protected abstract Presenter createPresenter();

    @Override
    public void G3() {
        super.G3();
        presenter.pause();
    }

    @Override
    public void L3() {
        super.L3();
        presenter.resume();
    }

    @Override
    public void P3(View view, Bundle savedInstanceState) {
        // The helper and presenter only exist after this runs, and G3, L3 and x3 rely on it having
        // run.
        super.P3(view, savedInstanceState);
        helper = new ProgressDialog(f());
        presenter = createPresenter();
        presenter.start();
    }

    @Override
    public void x3() {
        // The presenter is stopped before super.x3, as in PresenterActivity.onDestroy.
        presenter.stop();
        super.x3();
    }

}
