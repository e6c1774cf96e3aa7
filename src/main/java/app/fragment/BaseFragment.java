package app.fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.dialog.BaseDialog;

/**
 * Fragment that keeps at most one dialog on screen: showing a new one dismisses the previous one.
 * closeApp finishes every activity of the task.
 */
public abstract class BaseFragment extends Fragment {

    private BaseDialog dialog;

    protected Context getViewContext() {
        return getContext();
    }

    protected void showDialog(BaseDialog newDialog) {
        dismissDialog();
        dialog = newDialog;
        dialog.show();
    }

    protected void closeApp() {
        requireActivity().finishAffinity();
    }

    protected void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
