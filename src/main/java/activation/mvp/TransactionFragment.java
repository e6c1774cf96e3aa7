package activation.mvp;

import app.ui.base.BaseErrorFragment;

import app.dialog.ChoiceDialog;
import app.dialog.ThrowableDialog;

import app.activation6.JalriTorCreator;
import app.activation6.AuthorizationValidator;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jalritor.JalriTorFragment;

import app.security.SecurityGate;

import app.activitycallbacks.ActivityCallbacks;

import app.device.NetworkConnectivityChecker;

import app.ui.binding.FooterInfoBinding;

import storage.ActivationImageStore;

import com.aldano.photoTan.mvp.model.TransactionBundle;
import com.aldano.photoTan.mvp.model.TransactionModel;

import strings.StringTable;
import com.aldano.photoTan.R;

/**
 * binding is set in onCreateView and cleared in onDestroyView; host is set in onAttach and cleared in onDetach. Use either only
 * between those calls.
 */
public class TransactionFragment extends BaseErrorFragment<ActivationPresenter> implements ActivationView, ActivityCallbacks {
    private FooterInfoBinding binding;
    private TransactionHost host;

    private void onConfirmClicked(View v) {
        presenter.onConfirm();
    }
    private void setupButtons() {
        binding.footer.setButtonAction(this::onConfirmClicked);
        binding.footer.setButtonTextResource(R.string.action_confirm);
    }

    @Override
    protected ActivationPresenter createPresenter() {
        // A single connectivity checker is shared by the validator and the image creator.
        NetworkConnectivityChecker checker = new NetworkConnectivityChecker(requireContext());
        // Throws when the arguments hold no transaction entry, so the fragment cannot be built
        // without a TransactionBundle.
        return new ActivationPresenterImpl(this, getTransactionBundle(),
                new SecurityGate(this),
                new AuthorizationValidator(checker),
                new JalriTorCreator(checker), ActivationImageStore.getInstance());
    }

    @Override
    public void onDestroyView() {
        this.binding = null;
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        this.host = null;
        super.onDetach();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time rather than later, when navigation through host is first needed.
        if (context instanceof TransactionHost) {
            this.host = (TransactionHost) context;
        } else {
            throw new IllegalStateException(StringTable.get(2135));
        }
    }

    private TransactionBundle getTransactionBundle() {
        if (getArguments() != null && getArguments().containsKey(StringTable.get(2133))) {
            return (TransactionBundle) getArguments().getSerializable(StringTable.get(2133));
        }

        throw new IllegalStateException("This view shouldn't be started without transaction data");
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        this.binding = FooterInfoBinding.inflate(inflater);
        onMessageReceived(getActivity(), getString(R.string.app_title));
        // Runs after binding is assigned, because setupButtons dereferences it.
        setupButtons();
        return this.binding.getRoot();
    }

    @Override
    public boolean isBackBlocked() {
        return true;
    }

    @Override
    public void openNextStep() {
        // host is null after onDetach, so navigation only works while the fragment is attached.
        this.host.navigateToNextStep();
    }

    @Override
    public void openSuccessScreen() {
        this.host.navigateToSuccess();
    }

    public static TransactionFragment newInstance(final TransactionBundle transactionBundle) {
        TransactionFragment fragment = new TransactionFragment();
        Bundle b = new Bundle();
        b.putSerializable(StringTable.get(2133), transactionBundle);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void showTransaction(TransactionModel transaction) {
        binding.panel.dataTable.setTransactionData(transaction);
        binding.panel.iconView.setVisibility(View.VISIBLE);
        binding.panel.iconView.setImageResource(R.drawable.ic_transaction);
    }

    @Override
    public void showWrongCode() {
        // Each error dialog sends its dismissal to a different action: wrong code retries, timeout
        // continues, failure reloads.
        showDialog(buildErrorDialog(R.string.error_title, getString(R.string.error_invalid_code)), presenter::onRetry);
    }

    @Override
    public void showTimeout() {
        showDialog(buildErrorDialog(R.string.error_title, getString(R.string.error_general)), presenter::onContinue);
    }

    @Override
    public void showFailure() {
        showDialog(buildErrorDialog(R.string.error_title, getString(R.string.unexpected_error)), presenter::onReload);
    }

    @Override
    public void showCancelled() {
        onActivityStopped(requireActivity());
    }

    @Override
    public void showActivationHelp() {
        onFragmentManagerReady(requireActivity(), JalriTorFragment.newInstance());
    }

    @Override
    public void showRetry() {
        // Cancelling from this choice dialog leads to showCancelled, which closes the activity.
        new ChoiceDialog(requireContext(), presenter::onCancel).show();
    }

    @Override
    public void showNetworkError(Throwable error) {
        // Network errors lead on to the activation help screen; server errors instead close the
        // activity through onClose.
        new ThrowableDialog(requireContext(), error, presenter::onSkip).show();
    }

    @Override
    public void showServerError(Throwable error) {
        new ThrowableDialog(requireContext(), error, presenter::onClose).show();
    }

    @Override
    public void closeDialog() {
        dismissDialog();
    }
}
