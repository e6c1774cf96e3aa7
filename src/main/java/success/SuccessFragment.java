package success;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.activitycallbacks.ActivityCallbacks;
import app.ui.binding.FooterTextBinding;

import com.aldano.photoTan.R;

import screens.ScreenCallbacks;

/**
 * Tells that the activation image for another device was created; the button moves on to the
 * screen that shows it.
 */
public class SuccessFragment extends Fragment implements ActivityCallbacks {

    /**
     * Assigned in onAttach and cleared in onDetach.
     */
    private ScreenCallbacks host;
    /**
     * Assigned in onCreateView and cleared in onDestroyView.
     */
    private FooterTextBinding binding;

    public static SuccessFragment newInstance() {
        return new SuccessFragment();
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
        binding.titleText.setText(R.string.success_title);
        binding.subtitleText.setText(R.string.activation_assistant_success_message);
        binding.footer.setButtonTextResource(R.string.button_continue);
        binding.footer.setButtonAction(this::onContinueClicked);
        return binding.getRoot();
    }

    private void onContinueClicked(View view) {
        host.showProgressScreen();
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

    /**
     * The image flow is done, so back may not return into it.
     */
    @Override
    public boolean isBackBlocked() {
        return true;
    }
}
