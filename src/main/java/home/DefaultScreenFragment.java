package home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.activitycallbacks.ActivityCallbacks;
import app.ui.binding.TitleImageBinding;

import com.aldano.photoTan.R;

/**
 * The neutral start screen: title, subtitle and the app image, no action. It is a root screen, so
 * back opens the drawer.
 */
public class DefaultScreenFragment extends Fragment implements ActivityCallbacks {

    /**
     * Assigned in onCreateView and cleared in onDestroyView.
     */
    private TitleImageBinding binding;

    public static DefaultScreenFragment newInstance() {
        return new DefaultScreenFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TitleImageBinding.inflate(inflater, container, false);
        binding.titleText.setText(R.string.home_title);
        binding.subtitleText.setText(R.string.home_subtitle);

        onMessageReceived(getActivity(), getString(R.string.app_title));

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    @Override
    public boolean isRecreating() {
        return true;
    }
}
