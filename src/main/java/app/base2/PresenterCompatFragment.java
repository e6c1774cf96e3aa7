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
    public void onPause() {
        super.onPause();
        presenter.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The helper and presenter are created and started here, so onPause, onResume and
        // onDestroyView must not run before this.
        super.onViewCreated(view, savedInstanceState);
        helper = new ProgressDialog(getContext());
        presenter = createPresenter();
        presenter.start();
    }

    @Override
    public void onDestroyView() {
        // The presenter is stopped before the base teardown runs.
        presenter.stop();
        super.onDestroyView();
    }

}
