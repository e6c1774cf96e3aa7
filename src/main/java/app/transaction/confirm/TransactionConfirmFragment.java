/*
 * Shows one pending transaction so the user can confirm or reject it, acting as the view half of a
 * presenter pair. The transaction arrives serialized in the arguments and is read in onCreate.
 * createPresenter hands that field to TransactionConfirmPresenterImpl together with a connectivity
 * checker, a use case, a security gate and a type resolver. Button clicks go straight to the
 * presenter. The presenter calls back into the show and navigate methods, which fill the layout,
 * open a dialog, or pass navigation to the host activity; the host must implement
 * TransactionNavigator.
 */
package app.transaction.confirm;

import app.ui.base.BaseErrorFragment;

import app.dialog.ChoiceDialog;
import app.dialog.ThrowableDialog;

import app.transaction2.TransactionType;
import app.transaction2.TransactionTypeResolver;

import app.ui.binding.ButtonPanelBinding;

import usecase.TransactionUseCase;

import app.device.NetworkConnectivityChecker;

import app.security.SecurityGate;

import app.ui.util.KeyboardHelper;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.aldano.photoTan.R;
import com.aldano.photoTan.mvp.model.FreeTextModel;
import com.aldano.photoTan.mvp.model.SimpleFormattedText;
import com.aldano.photoTan.network.notification.model.NotificationTransaction;

import navigation.TransactionNavigator;

import strings.StringTable;

public class TransactionConfirmFragment
        extends BaseErrorFragment<TransactionConfirmPresenter>
        implements TransactionConfirmView
{
    private TransactionNavigator listener;
    private NotificationTransaction transaction;
    private ButtonPanelBinding binding;

    /**
     * Returns the serialized transaction stored under the fixed key. A missing bundle or a missing
     * key throws, so the screen cannot run without data. A key that is present but holds null
     * returns null.
     */
    private NotificationTransaction readTransactionArgument()
    {
        if (getArguments() != null)
        {
            String parameterKey = StringTable.get(2644);

            if (getArguments().containsKey(parameterKey))
            {
                return (NotificationTransaction) getArguments().getSerializable(parameterKey);
            }
        }

        throw new IllegalStateException("This view shouldn't be started without transaction data");
    }

    private void bindClickListeners()
    {
        // The primary button confirms and the secondary rejects; both delegate straight to the
        // presenter and keep no local state.
        binding.primaryButton.setOnClickListener(this::onConfirmClick);
        binding.secondaryButton.setOnClickListener(this::onRejectClick);
    }

    private void onConfirmClick(View view)
    {
        presenter.onConfirm();
    }

    private void onRejectClick(View view)
    {
        presenter.onReject();
    }

    public static TransactionConfirmFragment newInstance(NotificationTransaction transaction)
    {
        TransactionConfirmFragment fragment = new TransactionConfirmFragment();

        Bundle args = new Bundle();
        // Stored under the same key that readTransactionArgument looks up.
        args.putSerializable(StringTable.get(2644), transaction);
        fragment.setArguments(args);
        return fragment;
    }

    private void configureToolbar()
    {
        // Enables the up arrow only for an AppCompatActivity host whose action bar exists; in
        // every other case nothing changes.
        if (getActivity() instanceof AppCompatActivity)
        {
            ActionBar supportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();

            if (supportActionBar != null)
            {
                supportActionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    @Override
    public void showError(Throwable error)
    {
        // presenter::onErrorDismissed is the dismiss callback, and the presenter closes the screen
        // from it.
        ThrowableDialog throwableDialog = new ThrowableDialog(
                requireContext(), error, presenter::onErrorDismissed);

        throwableDialog.show();
    }

    @Override
    protected TransactionConfirmPresenter createPresenter()
    {
        // Each call builds a fresh set of dependencies from the attached context, and
        // requireContext throws if the fragment is detached. The transaction field must already
        // have been read in onCreate, since it is passed as is.
        NetworkConnectivityChecker checker = new NetworkConnectivityChecker(requireContext());
        TransactionUseCase useCase = new TransactionUseCase(checker);
        SecurityGate authenticator = new SecurityGate(this);
        TransactionTypeResolver resolver = new TransactionTypeResolver(requireContext());

        return new TransactionConfirmPresenterImpl(this, transaction, useCase,
                                                   authenticator, resolver);
    }

    @Override
    public void closeScreen()
    {
        listener.navigateToMain();
    }

    @Override
    public void showRetryDialog()
    {
        // Choosing retry calls presenter.onRetry, which closes this screen.
        new ChoiceDialog(getContext(), presenter::onRetry).show();
    }

    @Override
    public void showFreeText(FreeTextModel model)
    {
        // The HTML content is converted to styled text and passed through KeyboardHelper.trim
        // before display. The model's alignment reference is applied as a Gravity value.
        CharSequence trim = KeyboardHelper.trim(Html.fromHtml(model.getHtmlFreeTextContent()));
        binding.titleText.setText(trim);
        binding.titleText.setGravity(model.getAlignmentReference());
    }

    @Override
    public void navigateToPin()
    {
        listener.navigateToPin();
    }

    @Override
    public void showTransactionIcon(TransactionType transactionType)
    {
        // Made visible here because the presenter calls this only for transaction types that map
        // to an icon.
        binding.icon.setVisibility(View.VISIBLE);
        binding.icon.setImageResource(transactionType.getTransactionImageId());
    }

    @Override
    public void showNetworkError()
    {
        // Dismissing only closes the dialog, so the user stays on this screen and can confirm
        // again.
        showDialog(
                buildErrorDialog(R.string.common_retry, getString(R.string.error_message_503)),
                this::dismissDialog);
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        if (context instanceof TransactionNavigator) {
            listener = (TransactionNavigator) context;
        } else {
            // Same host contract as OutcomeFragment: navigation requires the activity to implement
            // TransactionNavigator.
            throw new IllegalStateException(StringTable.get(2646));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        transaction = readTransactionArgument();
        configureToolbar();
    }

    @Override
    public void showFormattedText(SimpleFormattedText value)
    {
        binding.titleText.setText(value.getText());
        // getTextOptions is used as a Typeface style constant, for example bold or italic.
        binding.titleText.setTypeface(Typeface.defaultFromStyle(value.getTextOptions()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = ButtonPanelBinding.inflate(inflater);
        bindClickListeners();

        return binding.getRoot();
    }

    @Override
    public void showLockedError()
    {
        // Dismissal is forwarded to the host's onLocked handler instead of leaving the user on
        // this screen.
        showDialog(
                buildErrorDialog(R.string.common_retry, getString(R.string.error_message_423_ext)),
                listener::onLocked);
    }

    @Override
    public void onDestroyView()
    {
        // The binding is released here and created again in onCreateView.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void showRetryError()
    {
        // The dialog action calls presenter.onConfirm again, which restarts the whole confirm
        // flow, including PIN entry when the model asks for it.
        showDialog(
                buildErrorDialog(R.string.common_retry, getString(R.string.error_message_tan)),
                presenter::onConfirm);
    }

    @Override
    public void navigateToOutcome()
    {
        listener.navigateToOutcome();
    }
}
