/*
 * Drives a screen that shows one transaction named in the launching intent. start either closes
 * the view at once or begins a load. The load zips the mapped transaction with the stored
 * activation and passes both to the notification service. It then flattens the Single that the
 * service returns, adds the result to the local store and shows it on the main thread. Errors are
 * logged and shown instead. After the stream terminates either way, the finished flag makes a
 * later resume close the view.
 */
package app.notification.ui;

import app.obneza.access.ObnezaRepositoryFactory;

import app.notification.NotificationTransactionStore;

import app.notify.NotificationHelper;

import app.push.TransactionNotificationService;

import app.rx.functions.FunctionUtils;

import app.transaction.ui.TransactionBasePresenter;

import com.aldano.photoTan.mvp.model.ObnezaActivation;
import com.aldano.photoTan.network.notification.model.NotificationTransaction;

import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import solleza.RaspChecker;

import config.ConfigLoader;

import activation.ActivationUseCase;

import app.logging.Logger;

import io.reactivex.rxjava3.schedulers.Schedulers;

import strings.StringTable;

public class NotificationPresenterImpl extends TransactionBasePresenter<NotificationView> implements NotificationPresenter {

  private final TransactionNotificationService transactionRequester = new TransactionNotificationService();
  private final NotificationTransactionStore transactionStore = new NotificationTransactionStore();
  protected final NotificationIntent notificationIntent;

  /**
   * Set after the load stream ends with success or error, and read by resume.
   */
  private boolean finished;

  public NotificationPresenterImpl(NotificationView notificationView, ActivationUseCase activationUseCase, NotificationHelper notificationHelper, ConfigLoader configLoader, RaspChecker raspChecker, NotificationIntent notificationIntent) {
    super(notificationView, activationUseCase, notificationHelper, configLoader, raspChecker);
    this.notificationIntent = notificationIntent;
  }

  private Single loadActivation2() {
    return Single.fromCallable(
        ObnezaRepositoryFactory.createRepository()::getActivation)
        .observeOn(Schedulers.io());
  }


  private void onSuccess(Disposable resultEvent) {
    view.showLoading();
  }

  private void markFinished() {
    this.finished = true;
  }

  private void onError(Throwable throwable) {
    Logger.error(throwable, StringTable.get(3301));
    view.showError(throwable);
  }

  /**
   * Both callables must succeed for the zip to emit. If either throws, only the error path runs.
   * flatMap with the identity function works because processSingleTransaction returns a Single,
   * and that inner Single's value becomes the item stored and shown.
   */
  private void loadNotification() {
    Single loadTransaction = Single.fromCallable(
        this.notificationIntent::getTransaction);

    Single activation = loadActivation2();

    // The loading indicator is shown on subscribe. doFinally hides it after success, error or
    // disposal, and the finished flag is set only after success or error.
    Single observable = loadTransaction.zipWith(
        activation, (o, o2) -> this.transactionRequester.processSingleTransaction((NotificationTransaction) o, (ObnezaActivation) o2)
    ).flatMap(FunctionUtils.identityOf())
        .map(transaction -> storeTransaction((NotificationTransaction) transaction))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe(event -> onSuccess((Disposable) event))
        .doFinally(view::hideLoading)
        .doAfterTerminate(this::markFinished);

    NotificationView notificationView = view;
    addDisposable(
        observable.subscribe(
            transaction -> notificationView.showTransaction((NotificationTransaction) transaction),
            error -> onError((Throwable) error)),
        true
    );
  }

  /**
   * Returns its argument unchanged so it can sit inside map as a side step that records the
   * transaction.
   */
  private NotificationTransaction storeTransaction(NotificationTransaction transaction) {
    transactionStore.add(transaction);
    return transaction;
  }

  /**
   * The view is closed after the base resume when the load has already terminated, whether it
   * succeeded or failed.
   */
  @Override
  public void resume() {
    super.resume();

    if (finished) {
      view.finish2();
    }
  }

  @Override
  public void onDismiss() {
    view.finish2();
  }

  /**
   * Without a transaction id in the intent, nothing is loaded and the view is closed immediately.
   */
  @Override
  public void start() {
    if (notificationIntent.hasTransaction()) {
      loadNotification();
    } else {
      view.finish2();
    }
  }
}
