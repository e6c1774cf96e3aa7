package errorscreen;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.activitycallbacks.ActivityCallbacks;
import app.errors.LocalizedException;
import app.ui.binding.FooterTextBinding;

import com.aldano.photoTan.R;

import screens.ScreenCallbacks;

/**
 * Shows an error in place of a screen that could not be shown, with a button that asks the host
 * to try again. A LocalizedException supplies its own text; any other error gets the generic one.
 */
public class ErrorFragment extends Fragment implements ActivityCallbacks {

    private static final String ARG_ERROR = "error";

    /**
     * Assigned in onAttach and cleared in onDetach.
     */
    private ScreenCallbacks host;
    /**
     * Assigned in onCreateView and cleared in onDestroyView.
     */
    private FooterTextBinding binding;

    public static ErrorFragment newInstance(Throwable error) {
        ErrorFragment fragment = new ErrorFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(ARG_ERROR, error);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ScreenCallbacks) {
            host = (ScreenCallbacks) context;
        } else {
            throw new IllegalStateException(context + " must implement ScreenCallbacks");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FooterTextBinding.inflate(inflater, container, false);

        Throwable error = (Throwable) requireArguments().getSerializable(ARG_ERROR);
        binding.titleText.setText(R.string.error_title);
        if (error instanceof LocalizedException) {
            binding.subtitleText.setText(((LocalizedException) error).getDisplayMessage());
        } else {
            binding.subtitleText.setText(R.string.error_generic);
        }
        binding.footer.setButtonTextResource(R.string.button_retry);
        binding.footer.setButtonAction(this::onRetryClicked);

        return binding.getRoot();
    }

    private void onRetryClicked(View view) {
        host.onRetry();
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        host = null;
        super.onDetach();
    }

    @Override
    public boolean isRecreating() {
        return true;
    }
}
