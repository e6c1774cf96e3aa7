package mvp;

import app.activitycallbacks.ActivityCallbacks;
import app.base2.Presenter;
import app.base2.PresenterCompatFragment;
import app.dialog.ThrowableDialog;

/**
 * Screen for an mvp.BasePresenter: errors show in a dialog, wrong credentials also reset the
 * input, and back is blocked unless the screen enables it.
 */
public abstract class BaseFragment<P extends Presenter> extends PresenterCompatFragment<P>
        implements MvpView, ActivityCallbacks {

    @Override
    public void showError(Throwable error) {
        new ThrowableDialog(requireContext(), error).show();
    }

    @Override
    public void showWrongCredentials(Throwable error) {
        new ThrowableDialog(requireContext(), error, this::clearInput).show();
    }

    @Override
    public boolean isBackBlocked() {
        return !isBackEnabled();
    }
}
