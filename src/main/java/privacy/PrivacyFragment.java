package privacy;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.ui.binding.FooterTextBinding;

import com.aldano.photoTan.R;

/**
 * The privacy notice inside the app, with a button that goes back.
 */
public class PrivacyFragment extends Fragment {

    /**
     * Assigned in onAttach and cleared in onDetach.
     */
    private PrivacyHost host;
    /**
     * Assigned in onCreateView and cleared in onDestroyView.
     */
    private FooterTextBinding binding;

    public static PrivacyFragment newInstance() {
        return new PrivacyFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PrivacyHost) {
            host = (PrivacyHost) context;
        } else {
            throw new IllegalStateException(context + " must implement PrivacyHost");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FooterTextBinding.inflate(inflater, container, false);
        binding.titleText.setText(R.string.menu_privacy);
        binding.subtitleText.setText(R.string.privacy_text);
        binding.footer.setButtonTextResource(R.string.button_ok);
        binding.footer.setButtonAction(this::onOkClicked);
        return binding.getRoot();
    }

    private void onOkClicked(View view) {
        host.goBack();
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
}
