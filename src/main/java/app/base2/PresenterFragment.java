package app.base2;

import app.dialog.ProgressDialog;

import android.os.Bundle;
import android.view.View;

public abstract class PresenterFragment<P extends Presenter>
        extends androidx.fragment.app.DialogFragment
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
        // The helper and presenter only exist after this runs, and onPause, onResume and
        // onDestroyView rely on it having run.
        super.onViewCreated(view, savedInstanceState);
        helper = new ProgressDialog(getContext());
        presenter = createPresenter();
        presenter.start();
    }

    @Override
    public void onDestroyView() {
        // The presenter is stopped before super.onDestroyView, as in PresenterActivity.onDestroy.
        presenter.stop();
        super.onDestroyView();
    }

}
