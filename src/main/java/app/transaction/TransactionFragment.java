/*
 * Shows one transaction, passed in through the fragment arguments. Submit and cancel clicks go to
 * the presenter, and the fragment implements the view callbacks that render details, PIN results
 * and error dialogs. The presenter is created from the argument data together with a type resolver
 * and a security gate bound to this fragment. The view binding exists only between onCreateView
 * and onDestroyView, so every binding-based view method must be called within that window.
 */
package app.transaction;

import app.activitycallbacks.ActivityCallbacks;
import app.dialog.DialogTexts;
import app.security.SecurityGate;
import app.service.Services;
import app.signing.SigningResult;
import app.transaction2.TransactionType;
import app.transaction2.TransactionTypeResolver;
import app.ui.base.BaseErrorFragment;
import app.ui.binding.FooterIncludeBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.aldano.photoTan.mvp.model.TransactionModel;

import strings.StringTable;
import com.aldano.photoTan.R;

public class TransactionFragment extends BaseErrorFragment<TransactionPresenter> implements TransactionView, ActivityCallbacks {
    private FooterIncludeBinding binding;

    /**
     * The key must match the one newInstance writes. An instance made without newInstance fails
     * here with IllegalStateException when the presenter is created.
     */
    private TransactionModel readTransaction() {
        if (getArguments() != null && getArguments().containsKey(StringTable.get(1443))) {
            return (TransactionModel) getArguments().getSerializable(StringTable.get(1443));
        }
        else {
            throw new IllegalStateException("This view shouldn't be started without transaction data");
        }
    }

    private void onSubmitClick(View v) {presenter.submitTransaction();}
    private void onCancelClick(View v) {presenter.onCloseRequested();}

    public static TransactionFragment newInstance(TransactionModel transaction) {
        TransactionFragment fragment = new TransactionFragment();
        Bundle args = new Bundle();
        args.putSerializable(StringTable.get(1443), transaction);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Signature results from the PIN path go to the presenter with the general error title.
     * Results from direct signing, in onRetryable, use the connection error title instead.
     */
    public void onSignatureReady(SigningResult result) {presenter.handleResult(result, R.string.error_title);}

    /**
     * Shows the title, the given text as subtitle, and the status view, then turns the footer
     * button into a cancel that closes the screen.
     */
    public void showPinError(String error) {
        binding.transactionList.titleView.setVisibility(View.VISIBLE);
        binding.transactionList.titleView.setText(R.string.title_pin_error);
        binding.transactionList.subtitleView.setText(error);
        binding.transactionList.subtitleView.setVisibility(View.VISIBLE);
        binding.transactionList.statusView.setVisibility(View.VISIBLE);

        binding.footer.setButtonAction(this::onCancelClick);
        binding.footer.setButtonTextResource(R.string.button_cancel);
    }

    public void showSubmitButton() {
        binding.footer.setButtonAction(this::onSubmitClick);
        binding.footer.setButtonTextResource(R.string.button_submit);
    }
    public void showWarning() {binding.transactionList.noteView.setVisibility(View.VISIBLE);}

    public void showTransactionDetails(TransactionModel transaction) {
        binding.transactionList.dataTable.setTransactionData(transaction);
    }

    /**
     * Replaces the result's message with the general error text. handleResult later shows that
     * message in the retry or error dialog.
     */
    public void markFailed(SigningResult result) {
        String text = getString(R.string.error_general);
        result.setMessage(text);
    }

    @Override
    protected TransactionPresenter createPresenter() {
        TransactionTypeResolver resolver = new TransactionTypeResolver(requireContext());
        SecurityGate generator = new SecurityGate(this);

        return new TransactionPresenterImpl(this, readTransaction(), resolver, generator);
    }

    public void onRetryable(SigningResult result) {presenter.handleResult(result, R.string.connection_error_title);}

    /**
     * requireActivity throws when the fragment is detached, whereas navigateBack passes
     * getActivity, which may be null then.
     */
    public void close() {onActivityStopped(requireActivity());}
    public void showTransactionIcon(TransactionType type) {
        ImageView transactionIcon = binding.transactionList.iconView;
        transactionIcon.setVisibility(View.VISIBLE);
        transactionIcon.setImageResource(type.getTransactionImageId());
    }

    /**
     * Confirming this dialog leaves the screen; in showRetryError below, confirming resubmits the
     * transaction instead.
     */
    public void showErrorDialog(int caption, String message) {
        DialogTexts dialogTexts = buildErrorDialog(caption, message);
        showDialog(dialogTexts, (Runnable)this::navigateBack);
    }
    public void showGenericError() {
        DialogTexts texts = new DialogTexts();
        texts.setTitle(getString(R.string.error_general));
        texts.setMessage(getString(R.string.button_ok));

        showDialog(texts, this::navigateBack);
    }
    public void navigateBack() {onActivityStopped(getActivity());}

    public void showRetryError(int caption, String message) {
        DialogTexts texts = buildErrorDialog(caption, message);
        showDialog(texts, (Runnable)this.presenter::submitTransaction);
    }

    /**
     * Besides inflating the layout, this pushes the transaction screen title to the activity
     * through onMessageReceived.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FooterIncludeBinding.inflate(inflater);
        onMessageReceived(getActivity(), getString(R.string.title_transaction));
        return binding.getRoot();
    }

    /**
     * The presenter calls this inside its Rx map step, which runs on the IO scheduler and not on
     * the main thread. The current PIN overlay is passed along to the signer.
     */
    @Override
    public SigningResult createSignatureRequest(TransactionModel transaction) {
        return Services.signer().sign(transaction, overlay, getContext());
    }

    /**
     * From here on, any method that touches binding throws a NullPointerException until the view
     * is created again.
     */
    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // Dismisses any open confirm dialog and the PIN overlay before detaching.
        retryLoad();
        dismissOverlay();
        super.onDetach();
    }
}
