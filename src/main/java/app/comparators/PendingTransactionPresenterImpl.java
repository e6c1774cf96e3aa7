/*
 * Loads pending transactions from a local store and from the transaction service, merges them,
 * sorts them newest first and tells the view what to show. The work runs on the io scheduler, and
 * results are delivered on the Android main thread. Loading, authorization and display all share
 * one in-memory list, so every method that touches it is synchronized, and each change is saved
 * back to the store. firstLoad is set from the store's enabled flag on each save, and it lets
 * showCurrentState open a lone transaction directly instead of listing it.
 */
package app.comparators;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import app.base2.BasePresenter;

import com.aldano.photoTan.mvp.model.ObnezaActivation;
import com.aldano.photoTan.network.notification.model.NotificationTransaction;

import app.obneza.access.ObnezaRepositoryFactory;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.internal.functions.Functions;

import java.util.ArrayList;
import java.util.List;

import mapper.TransactionMapper;

import app.notification.NotificationTransactionStore;

import app.push.TransactionNotificationService;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;

import strings.StringTable;

public class PendingTransactionPresenterImpl extends BasePresenter implements PendingTransactionPresenter {

    /**
     * Holds the current sorted list; it is only read or written inside synchronized methods.
     */
    private final List<NotificationTransaction> transactions = new ArrayList<>();

    private final TransactionMapper resourceProvider;

    private final TransactionNotificationService transactionService = new TransactionNotificationService();

    private final NotificationTransactionStore listState = new NotificationTransactionStore();

    /**
     * Starts true; showCurrentState sets it to false, and each save recomputes it from the store's
     * enabled flag.
     */
    private boolean firstLoad = true;

    public PendingTransactionPresenterImpl(PendingTransactionView view, TransactionMapper resourceProvider) {
        super(view);
        this.resourceProvider = resourceProvider;
    }

    @Override
    public void resume() {
        super.resume();
        // Reloads on every resume, so coming back to the screen refreshes the list.
        loadInitialData();
    }

    private Observable loadCachedTransactions() {
        // Emits each stored transaction on its own so they can be merged with the service's
        // results before sorting.
        return Observable.fromCallable(listState::load).flatMapIterable(Functions.identity());
    }

    private static ObnezaActivation fetchActivation() throws DPAPPSFrameworkException {
        return ObnezaRepositoryFactory.createRepository().getActivation();
    }

    private Observable observeObnezaActivation() {
        return Single.fromCallable(PendingTransactionPresenterImpl::fetchObnezaActivation)
            .flatMapObservable(activation -> loadTransactionsFor(activation));
    }

    private Observable loadTransactionsFor(ObnezaActivation activation) {
        // Transactions from the mapper go to the service together with the activation, and the
        // service's output is merged with the cached ones in loadInitialData.
        List<NotificationTransaction> cachedTransactions = resourceProvider.getTransactions();
        return transactionService.processTransactions(cachedTransactions, activation);
    }

    private void onTransactionsLoaded(Disposable result) {
        ((PendingTransactionView) view).showLoading();
    }

    private static ObnezaActivation fetchObnezaActivation() throws DPAPPSFrameworkException {
        return ObnezaRepositoryFactory.createRepository().getActivation();
    }

    private static void logLoadError(Throwable error) {
        app.logging.Logger.e(error, StringTable.get(2575));
    }

    private SingleSource confirmTransaction(NotificationTransaction transaction, ObnezaActivation activation) {
        return transactionService.processSingleTransaction(transaction, activation);
    }

    private static void logActivationError(Throwable error) {
        app.logging.Logger.e(error, StringTable.get(2576));
    }

    private synchronized void replaceTransactions(List<NotificationTransaction> nt) {
        transactions.clear();
        transactions.addAll(nt);
        listState.save(transactions);
        // Example: if the store was enabled, firstLoad becomes true and the flag is turned off, so
        // the next save gives false unless something enables the store again.
        firstLoad = !listState.isEnabled();
        listState.setEnabled(false);
    }

    private synchronized void prependTransaction(NotificationTransaction nt) {
        transactions.add(0, nt);
        listState.save(transactions);
        firstLoad = !listState.isEnabled();
        listState.setEnabled(false);
    }

    private void loadInitialData() {
        // Cached and service transactions are gathered into one list ordered by
        // TransactionTimeComparator, stored, then shown. The loading indicator appears on
        // subscribe and is hidden when the chain ends, whether it succeeded or failed.
        Disposable loadTransactions = loadCachedTransactions()
            .mergeWith(observeObnezaActivation()).toSortedList(new TransactionTimeComparator())
            .flatMapCompletable(list -> replaceTransactionsAsync((List<NotificationTransaction>) list)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(this::onTransactionsLoaded).doFinally(((PendingTransactionView) view)::hideLoading)
            .subscribe(this::showCurrentState, PendingTransactionPresenterImpl::logLoadError);
        addDisposable(loadTransactions, true);
    }

    private Completable replaceTransactionsAsync(List<NotificationTransaction> nt) {
        return Completable.fromAction(() -> replaceTransactions(nt));
    }

    private Completable prependTransactionAsync(NotificationTransaction nt) {
        return Completable.fromAction(() -> prependTransaction(nt));
    }

    private synchronized void showCurrentState() {
        // Example: one transaction with firstLoad true opens its details; two transactions, or one
        // after an earlier display, show the list. The view gets a copy, so later changes here do
        // not alter its items.
        if (transactions.isEmpty()) {
            ((PendingTransactionView) view).showEmptyState();
        } else if (transactions.size() == 1 && firstLoad) {
            // a single transaction on first load is opened directly
            ((PendingTransactionView) view).openTransactionDetails(transactions.get(0));
        } else {
            ((PendingTransactionView) view).showTransactions(new ArrayList<>(transactions));
        }

        firstLoad = false;
    }

    @Override
    public void authorizeTransaction(NotificationTransaction transaction) {
        // Fetches the activation, has the service process the chosen transaction, then prepends
        // the result and redisplays. Errors are only logged, and the list stays unchanged.
        Disposable confirmTransaction = Single.fromCallable(PendingTransactionPresenterImpl::fetchActivation)
            .flatMap(activation -> confirmTransaction(transaction, activation))
            .flatMapCompletable(nt -> prependTransactionAsync((NotificationTransaction) nt)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::showCurrentState, PendingTransactionPresenterImpl::logActivationError);
        addStopDisposable(confirmTransaction);
    }

    @Override
    public void openTransaction(NotificationTransaction transaction) {
        ((PendingTransactionView) view).openTransactionDetails(transaction);
    }

}
