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

import biometric.BiometricAuthenticator;

import app.activitycallbacks.ActivityCallbacks;

import app.device.NetworkConnectivityChecker;

import app.ui.binding.FooterInfoBinding;

import storage.ActivationImageStore;

import com.aldano.photoTan.mvp.model.TransactionBundle;
import com.aldano.photoTan.mvp.model.TransactionModel;

import strings.StringTable;

/**
 * binding is set in u3 and cleared in x3; host is set in n3 and cleared in y3. Use either only
 * between those calls.
 */
public class ActivationFragment extends BaseErrorFragment<ActivationPresenter> implements ActivationView, ActivityCallbacks {
    private FooterInfoBinding binding;
    private ActivationHost host;

    private void onConfirmClicked(View v) {
        presenter.onConfirm();
    }
    private void setupButtons() {
        binding.footer.setButtonAction(this::onConfirmClicked);
        binding.footer.setButtonTextResource(2131820579);
    }

    @Override
    protected ActivationPresenter createPresenter() {
        // A single connectivity checker is shared by the validator and the image creator.
        NetworkConnectivityChecker checker = new NetworkConnectivityChecker(t4());
        // Throws when the arguments hold no transaction entry, so the fragment cannot be built
        // without a TransactionBundle.
        return new ActivationPresenterImpl(this, getTransactionBundle(),
                new BiometricAuthenticator(this),
                new AuthorizationValidator(checker),
                new JalriTorCreator(checker), ActivationImageStore.getInstance());
    }

    @Override
    public void x3() {
        this.binding = null;
        super.x3();
    }

    @Override
    public void y3() {
        this.host = null;
        super.y3();
    }

    @Override
    public void n3(Context context) {
        super.n3(context);
        // Fails at attach time rather than later, when navigation through host is first needed.
        if (context instanceof ActivationHost) {
            this.host = (ActivationHost) context;
        } else {
            throw new IllegalStateException(StringTable.get(2135));
        }
    }

    private TransactionBundle getTransactionBundle() {
        if (d2() != null && d2().containsKey(StringTable.get(2133))) {
            return (TransactionBundle) d2().getSerializable(StringTable.get(2133));
        }

        throw new IllegalStateException("This view shouldn't be started without transaction data");
    }

    @Override
    public View u3(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        this.binding = FooterInfoBinding.inflate(inflater);
        setToolbarTitle(F1(), U2(2131820588));
        // Runs after binding is assigned, because setupButtons dereferences it.
        setupButtons();
        return this.binding.getRootView();
    }

    @Override
    public boolean handlesBackPress() {
        return true;
    }

    @Override
    public void openNextStep() {
        // host is null after y3, so navigation only works while the fragment is attached.
        this.host.navigateToNextStep();
    }

    @Override
    public void openSuccessScreen() {
        this.host.navigateToSuccess();
    }

    public static ActivationFragment newInstance(final TransactionBundle transactionBundle) {
        ActivationFragment fragment = new ActivationFragment();
        Bundle b = new Bundle();
        b.putSerializable(StringTable.get(2134), transactionBundle);
        fragment.z4(b);
        return fragment;
    }

    @Override
    public void showTransaction(TransactionModel transaction) {
        binding.panel.transactionView.bind(transaction);
        binding.panel.icon.setVisibility(View.VISIBLE);
        binding.panel.icon.setImageResource(2131230927);
    }

    @Override
    public void showWrongCode() {
        // Each error dialog sends its dismissal to a different action: wrong code retries, timeout
        // continues, failure reloads.
        showDialog(buildErrorDialog(2131820663, U2(2131820661)), presenter::onRetry);
    }

    @Override
    public void showTimeout() {
        showDialog(buildErrorDialog(2131820663, U2(2131820699)), presenter::onContinue);
    }

    @Override
    public void showFailure() {
        showDialog(buildErrorDialog(2131820663, U2(2131820999)), presenter::onReload);
    }

    @Override
    public void showCancelled() {
        closeActivity(s4());
    }

    @Override
    public void showActivationHelp() {
        openFragment(s4(), JalriTorFragment.newInstance());
    }

    @Override
    public void showRetry() {
        // Cancelling from this choice dialog leads to showCancelled, which closes the activity.
        new ChoiceDialog(t4(), presenter::onCancel).show();
    }

    @Override
    public void showNetworkError(Throwable error) {
        // Network errors lead on to the activation help screen; server errors instead close the
        // activity through onClose.
        new ThrowableDialog(t4(), error, presenter::onSkip).show();
    }

    @Override
    public void showServerError(Throwable error) {
        new ThrowableDialog(t4(), error, presenter::onClose).show();
    }

    @Override
    public void closeDialog() {
        K4();
    }
}
