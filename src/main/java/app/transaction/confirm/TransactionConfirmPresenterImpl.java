/*
 * Drives the confirmation or rejection of one notification transaction. start enables the
 * transaction store on an io thread, then renders the transaction either as free text or as form
 * values, each with an optional type icon. onConfirm runs the activation directly, or, when the
 * model asks for a PIN, goes through the security gate or an overlay whose PIN is verified first.
 * onReject uses the same pipeline with the reject action. That pipeline loads the activation
 * record on io, applies the use case, removes the transaction from the store, and reports back to
 * the view on the main thread.
 */
package app.transaction.confirm;

import app.sdk.SdkHolder;
import security.PinService;

import app.base2.BasePresenter;

import usecase.TransactionUseCase;

import io.reactivex.rxjava3.functions.Function;

import io.reactivex.rxjava3.functions.Action;

import io.reactivex.rxjava3.core.Completable;

import io.reactivex.rxjava3.core.Single;

import app.flags.FlagProvider;

import app.obneza.access.ObnezaRepositoryFactory;

import app.errors.EmptyTanException;

import app.errors.LockoutException;

import app.notification.NotificationTransactionStore;

import app.transaction2.TransactionType;

import app.transaction2.TransactionTypeResolver;

import auth.attestation.AttestationException;

import com.aldano.photoTan.mvp.model.ObnezaActivation;
import com.aldano.photoTan.mvp.model.FreeTextModel;
import com.aldano.photoTan.mvp.model.Pair;
import com.aldano.photoTan.mvp.model.SimpleFormattedText;
import com.aldano.photoTan.mvp.model.TransactionModel;
import com.aldano.photoTan.network.notification.model.NotificationTransaction;

import app.security.GateCallback;
import app.security.SecurityGate;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.disposables.Disposable;

import strings.StringTable;

import app.logging.Logger;

import io.reactivex.rxjava3.schedulers.Schedulers;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;

public class TransactionConfirmPresenterImpl extends BasePresenter implements
        TransactionConfirmPresenter {

    /**
     * start enables this store. The presenter's transaction is removed from it after a completed
     * activation or rejection, and before any error dialog other than the empty-TAN retry.
     */
    private final NotificationTransactionStore disposables = new NotificationTransactionStore();

    private final NotificationTransaction transaction;
    private final TransactionUseCase activationUseCase;
    private final SecurityGate authenticator;
    private final TransactionTypeResolver typeResolver;
    /**
     * When the gate succeeds, activation runs and then navigates to the PIN screen. Attestation
     * failures and other gate errors run the default handling and then show separate view errors.
     */
    private final GateCallback activationCallback = new GateCallback() {

        @Override
        public void onAuthenticated() {
            executeActivation(TransactionConfirmPresenterImpl.this::performActivation,
                    ((TransactionConfirmView) view)::navigateToPin);
        }

        @Override
        public void onAttestationError(AttestationException exception) {
            super.onAttestationError(exception);
            ((TransactionConfirmView) view).showNoNetworkError();
        }

        @Override public void onError(int errorCode, String errorMessage) {
            super.onError(errorCode, errorMessage);
            ((TransactionConfirmView) view).showReconnectError();
        }
    };

    public TransactionConfirmPresenterImpl(TransactionConfirmView view,
                                           NotificationTransaction transaction,
                                           TransactionUseCase activationUseCase,
                                           SecurityGate authenticator,
                                           TransactionTypeResolver typeResolver) {
        super(view);
        this.transaction = transaction;
        this.activationUseCase = activationUseCase;
        this.authenticator = authenticator;
        this.typeResolver = typeResolver;
    }

    /**
     * With the flag enabled, the security gate handles authentication. Otherwise the view shows an
     * overlay, and the entered PIN continues in onPinEntered.
     */
    private void authenticateOrPrompt() {
        if (FlagProvider.getInstance().isEnabled()) {
            authenticator.authenticate(activationCallback);
        } else {
            ((TransactionConfirmView) view).attachOverlay(this::onPinEntered);
        }
    }

    /**
     * The transaction is removed from the store on io, and only after that does the error dialog
     * open on the main thread.
     */
    private void handleErrorAsync(Throwable error) {
        addStopDisposable(createSaveCompletable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> displayError(error)));
    }

    private void displayError(Throwable error) {
        ((TransactionConfirmView) view).showError(error);
    }

    /**
     * Reads the stored activation from a newly created repository; the checked SDK exception
     * surfaces in the Single as an error.
     */
    private static ObnezaActivation loadActivation() throws DPAPPSFrameworkException {
        return ObnezaRepositoryFactory.createRepository().getActivation();
    }

    private void onActivationSuccess(Disposable event) {
        ((TransactionConfirmView) this.view).showLoading();
    }

    private void setLoadingState()
    {
        disposables.setEnabled(true);
    }

    /**
     * Removes this presenter's transaction from the store. It runs only inside the completable
     * that createSaveCompletable returns.
     */
    private void storeTransaction() {
        disposables.remove(transaction);
    }

    /**
     * Passes the entered PIN to the SDK PinService and returns its integer result;
     * handleResultCode treats 0 as accepted.
     */
    private static Integer parseIntValue(String value)
        throws DPAPPSFrameworkException
    {
        PinService instance = SdkHolder.getInstance();
        return instance.verify(value);
    }

    /**
     * doOnSubscribe hook for PIN verification that shows loading while the PIN is checked.
     */
    private void refreshTransaction(Disposable result) {
        ((TransactionConfirmView) view).showLoading();
    }

    private void handleActivationError(Throwable ex) {
        Logger.error(ex, StringTable.get(1875));

        // An empty TAN offers a retry dialog and leaves the transaction in the store. Any other
        // failure removes it first and then shows the generic error.
        if (ex instanceof EmptyTanException) {
            ((TransactionConfirmView) view).showRetryDialog();
        } else {
            handleErrorAsync(ex);
        }
    }

    /**
     * A LockoutException gets its own dialog. Every other failure is shown as a network error.
     */
    private void handleConfirmError(Throwable error) {
        Logger.error(error, StringTable.get(1876));

        ((TransactionConfirmView) view).hideLoading();

        if (error instanceof LockoutException) {
            ((TransactionConfirmView) view).showLockedError();
        } else {
            ((TransactionConfirmView) view).showNetworkError();
        }
    }

    private void applyFormValues(TransactionModel model) {
        // Walks every key and value pair. Only pairs whose key text equals the configured label
        // are shown, and each match also looks up an icon from its own value text.
        for (Pair pair : model.getValues()) {
            String key = pair.getKey().getText();
            SimpleFormattedText value = pair.getValue();
            if (key.equals(StringTable.get(2510))) {
                ((TransactionConfirmView) view).showFormattedText(value);
                applyIconForType(value.getText());
            }
        }
    }

    private void applyIconForType(String value) {
        TransactionType transactionType = typeResolver.findTransactionType(value);
        // An unmapped type leaves the icon view untouched instead of hiding it.
        if (transactionType != TransactionType.UNMAPPED_TRANSACTION_TYPE) {
            ((TransactionConfirmView) view).showTransactionIcon(transactionType);
        }
    }

    /**
     * 0 continues with activation. Any other code hides loading and then shows the retry error.
     */
    private void handleResultCode(int resultCode) {
        if (resultCode == 0) {
            // Verification passed, so activation runs with navigateToPin as the success action,
            // the same as the no-PIN path in onConfirm.
            executeActivation(this::performActivation, ((TransactionConfirmView) view)::navigateToPin);
        } else {
            ((TransactionConfirmView) view).hideLoading();
            ((TransactionConfirmView) view).showRetryError();
        }
    }

    /**
     * The activation is loaded and the action (activate or reject) is applied on io. andThen
     * then runs the completable that removes this transaction. Loading is shown as soon
     * as the stream is subscribed.
     */
    private void executeActivation(
            Function<ObnezaActivation, Completable> action,
            Action onSuccess)
    {
        // Everything above subscribeOn, including the store removal, runs on io; observeOn moves
        // only the callbacks to main. doFinally hides loading after success, error or disposal, so
        // no branch needs its own hideLoading.
        addDisposable(
                Single
                        .fromCallable(TransactionConfirmPresenterImpl::loadActivation)
                        .flatMapCompletable(action)
                        .andThen(createSaveCompletable())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(this::onActivationSuccess)
                        .doFinally(((TransactionConfirmView) view)::hideLoading)
                        .subscribe(onSuccess, this::handleActivationError), true);
    }

    private Completable performActivation(ObnezaActivation activation) {
        return activationUseCase.activate(activation, transaction);
    }

    private Completable performRejection(ObnezaActivation activation) {
        return activationUseCase.reject(activation, transaction);
    }

    /**
     * Wrapped with fromAction, so the removal happens only when the chain reaches this step, not
     * when the completable is built.
     */
    private Completable createSaveCompletable() {
        return Completable.fromAction(this::storeTransaction);
    }

    /**
     * Free-text models take their icon from the model's icon identifier; other models derive it
     * from a form value inside applyFormValues.
     */
    private void showTransaction() {
        TransactionModel model = transaction.getTransactionModel();
        if (model instanceof FreeTextModel) {
            ((TransactionConfirmView) view).showFreeText((FreeTextModel) model);
            applyIconForType(model.getTransactionIconStringIdentifier());
        } else {
            applyFormValues(model);
        }
    }

    private void onPinEntered(String pin) {
        // Verification runs on io. A result goes to handleResultCode and a failure goes to
        // handleConfirmError. The overlay is dismissed only when the subscription is disposed, not
        // on success or error.
        addStopDisposable(Single
                .fromCallable(() -> parseIntValue(pin))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::refreshTransaction)
                .doOnDispose(((TransactionConfirmView) view)::dismissOverlay)
                .subscribe(this::handleResultCode, this::handleConfirmError));
    }

    @Override
    public void onErrorDismissed() {
        ((TransactionConfirmView) view).closeScreen();
    }

    @Override
    public void onReject() {
        // Rejection reuses the activation pipeline with the reject call and ends on the outcome
        // screen.
        executeActivation(this::performRejection, ((TransactionConfirmView) view)::navigateToOutcome);
    }

    @Override
    public void pause() {
        // Cancels any pending gate authentication before the base pause work runs.
        authenticator.cancel();
        super.pause();
    }

    @Override
    public void onConfirm() {
        // A model that needs no PIN activates directly; otherwise authenticateOrPrompt chooses
        // between the gate and the overlay.
        if (transaction.getTransactionModel().isAskPin()) {
            authenticateOrPrompt();
        } else {
            executeActivation(this::performActivation, ((TransactionConfirmView) view)::navigateToPin);
        }
    }

    @Override
    public void onRetry() {
        ((TransactionConfirmView) view).closeScreen();
    }

    @Override
    public void start() {
        // Enabling the store runs on io, and the transaction is rendered on the main thread only
        // after that completes.
        addStopDisposable(Completable
                .fromAction(this::setLoadingState)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showTransaction));
    }
}
