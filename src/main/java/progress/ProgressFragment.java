package progress;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.activitycallbacks.ActivityCallbacks;
import app.ui.binding.FooterImageBinding;
import app.ui.util.QrCodeGenerator;

import com.aldano.photoTan.R;

import storage.ActivationImageStore;

import ui.progress.RingProgressDrawable;

/**
 * Shows the activation image created for another device while it is valid, with a ring counting
 * down the seconds left. When the time is up, or on the button, the host moves on.
 */
public class ProgressFragment extends Fragment implements ActivityCallbacks, RingProgressDrawable.TickListener {

    /**
     * Assigned in onAttach and cleared in onDetach.
     */
    private ProgressView host;
    /**
     * Assigned in onCreateView and cleared in onDestroyView.
     */
    private FooterImageBinding binding;
    private RingProgressDrawable ring;

    public static ProgressFragment newInstance() {
        return new ProgressFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ProgressView) {
            host = (ProgressView) context;
        } else {
            throw new IllegalStateException(context + " must implement ProgressView");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FooterImageBinding.inflate(inflater, container, false);
        ActivationImageStore store = ActivationImageStore.getInstance();

        binding.titleText.setText(R.string.progress_title);
        binding.subtitleText.setText(R.string.progress_subtitle);
        binding.detailText.setText(R.string.progress_valid_for);
        binding.image.setImageBitmap(QrCodeGenerator.create(store.getContent()));
        binding.valueText.setText(String.valueOf(store.getSecondsLeft()));

        ring = new RingProgressDrawable(ContextCompat.getColor(requireContext(), R.color.blueDark));
        binding.valueText.setBackground(ring);
        ring.attachListener(this);
        ring.start(store.getSecondsLeft());

        binding.footer.setButtonTextResource(R.string.button_ok);
        binding.footer.setButtonAction(this::onOkClicked);
        return binding.getRoot();
    }

    private void onOkClicked(View view) {
        host.onSuccessAcknowledged();
    }

    @Override
    public void onTick(long secondsLeft) {
        binding.valueText.setText(String.valueOf(ActivationImageStore.getInstance().getSecondsLeft()));
    }

    @Override
    public void onFinished() {
        host.onSuccessAcknowledged();
    }

    @Override
    public void onPause() {
        ring.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        ring.resume();
    }

    @Override
    public void onDestroyView() {
        ring.detachListener();
        ring.reset();
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        host = null;
        super.onDetach();
    }

    @Override
    public boolean isBackBlocked() {
        return true;
    }
}
