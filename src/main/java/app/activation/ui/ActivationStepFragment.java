package app.activation.ui;

import app.activitycallbacks.ActivityCallbacks;
import app.base2.PresenterCompatFragment;
import app.device.NetworkConnectivityChecker;
import app.dialog.ChoiceDialog;
import app.dialog.ThrowableDialog;
import app.activation5.ActivationExecute;
import app.transaction.TransactionLoader;
import app.ui.binding.ScrollFormBinding;
import app.ui.util.KeyboardHelper;
import app.ui.util.LayoutChangeListener;
import app.ui.util.QrCodeGenerator;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import strings.StringTable;
import com.aldano.photoTan.R;

/**
 * binding is valid only between onCreateView and onDestroyView, and host only between onAttach and
 * onDetach.
 */
public class ActivationStepFragment extends PresenterCompatFragment<ActivationPresenter> implements ActivationView, ActivityCallbacks {
    private ScrollFormBinding binding;
    private ActivationStepHost host;

    public static ActivationStepFragment newInstance() {
        return new ActivationStepFragment();
    }

    private void setupLayoutListener() {
        LayoutChangeListener layoutChangeListener = new LayoutChangeListener(binding.scrollView);
        binding.getRoot().addOnLayoutChangeListener(layoutChangeListener);
    }

    private void setupButton() {
        binding.footer.setButtonTextResource(R.string.button_submit);
        // Stays disabled until the presenter sees a serial of exactly seven characters.
        binding.footer.setButtonEnabled(false);
        binding.footer.setButtonAction(this::onActivateClicked);
    }

    private void setupTextWatcher() {
        TextWatcher textWatcher = new TextWatcher() {
            public void afterTextChanged(Editable editable) {}

            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Every edit goes to the presenter, which decides whether the button is enabled.
                presenter.onSerialChanged(charSequence.toString());
            }
        };
        binding.inputField.addTextChangedListener(textWatcher);
    }
    private void onActivateClicked(View view) {
        presenter.onActivate();
    }

    @Override
    public void showQrCode(String obnezaId) {
        // The bitmap is built on the calling thread; the presenter calls this on the main thread.
        Bitmap bitmap = QrCodeGenerator.create(obnezaId);
        binding.logoImage.setImageBitmap(bitmap);
    }

    @Override
    protected ActivationPresenter createPresenter() {
        NetworkConnectivityChecker connectivityChecker = new NetworkConnectivityChecker(requireContext());

        return new ActivationPresenterImpl(this, TransactionLoader.getInstance(), new ActivationExecute(connectivityChecker));
    }

    @Override
    public void onPause() {
        // getView() is null when no view was created, so the keyboard is hidden only when a view
        // exists.
        if (getView() != null) {
            KeyboardHelper.hideKeyboard(requireActivity(), getView());
        }
        super.onPause();
    }

    @Override
    public void navigateBack() {
        onActivityStopped(requireActivity());
    }

    @Override
    public void showRetry() {
        new ChoiceDialog(requireContext(), presenter::onRetry).show();
    }

    @Override
    public void showError(Throwable error) {
        new ThrowableDialog(requireContext(), error).show();
    }

    @Override
    public void showAuthError(Throwable error) {
        new ThrowableDialog(requireContext(), error, presenter::onDismiss).show();
    }

    @Override
    public boolean isBackBlocked() {
        // Always true, so back is reported as blocked on this screen; leaving goes through
        // navigateBack.
        return true;
    }

    @Override
    public void showProgress() {
        // host is null after onDetach, so this must not run once detached.
        host.onRetry();
    }

    @Override
    public void setButtonEnabled(boolean enabled) {
        binding.footer.setButtonEnabled(enabled);
    }

    @Override
    public void hideProgress() {
        host.hideProgress();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast at attach, so host is never null while the fragment is attached.
        if (!(context instanceof ActivationStepHost)) {
            throw new IllegalStateException(StringTable.get(2660));
        }
        host = (ActivationStepHost) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new binding per view; onDestroyView clears it so the old view is not kept.
        binding = ScrollFormBinding.inflate(inflater);
        onMessageReceived(getActivity(), getString(R.string.title_activation_step));
        setupLayoutListener();
        setupButton();
        setupTextWatcher();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // Drops the activity reference so it is not kept after detach.
        host = null;
        super.onDetach();
    }
}
