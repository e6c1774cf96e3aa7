package app.base2;

import app.dialog.ProgressDialog;
import app.fragment.BaseFragment;

import android.os.Bundle;
import android.view.View;

/**
 * Same presenter wiring as PresenterFragment, on top of BaseFragment.
 */
public abstract class PresenterCompatFragment<P extends Presenter>
        extends BaseFragment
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
        // The helper and presenter are created and started here, so G3, L3 and x3 must not run
        // before this.
        super.P3(view, savedInstanceState);
        helper = new ProgressDialog(f());
        presenter = createPresenter();
        presenter.start();
    }

    @Override
    public void x3() {
        // The presenter is stopped before the base teardown runs.
        presenter.stop();
        super.x3();
    }

}
