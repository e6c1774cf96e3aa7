/*
 * Drives activation for an ActivationScreen. Submitted credentials are checked on an io thread.
 * When the login passes the SDK format check and equals the password, it is saved and, after an
 * optional biometric enrollment, activation starts. Activation creates activation data, decodes
 * its challenge and calls checkActivate. It then either executes the challenge with the request
 * key or stores the request key, the image key and the fetched image content in the
 * TransactionLoader. Each subscription is registered with addStopDisposable. Each failure ends in
 * an error message, a confirm dialog for EmptyTanException or an error dialog.
 */
package app.activation2;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.exceptions.CompositeException;

import app.activation5.ActivationCheck;
import app.activation5.ActivationDataCreate;
import app.activation5.ActivationExecute;
import app.activation5.JalriTorFetch;
import app.base2.BasePresenter;
import device.DeviceInfoProvider;
import app.errors.EmptyTanException;
import app.errors.ExpiredTanException;
import app.errors.ServerErrorException;
import app.flags.FlagProvider;
import app.gate.ConditionFactory;
import app.message.MessageFactories;
import app.otp.OtpFactory;
import app.sdk.SdkHolder;
import app.sdk.SdkInitializer;
import app.session.BiometricHelper;
import app.session.SessionCallback;
import app.transaction.TransactionLoader;

import android.util.Pair;

import com.aldano.photoTan.R;
import com.aldano.photoTan.mvp.model.MessageContentModel;
import com.aldano.photoTan.network.api.login.model.activation.checkactivate.CheckActivateBundle;
import com.aldano.photoTan.network.api.login.model.activation.createactivationdata.CreateActivationDataResponse;
import com.aldano.photoTan.network.api.login.model.activation.fetchauthorizationimage.FetchAuthorizationImageResponse;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;

import strings.StringTable;

public class ActivationPresenter extends BasePresenter<ActivationScreen> implements ActivationView {

    private final ActivationDataCreate activateService;
    private final ActivationCheck dataService;
    private final ActivationExecute keyService;
    private final JalriTorFetch challengeService;
    private final BiometricHelper biometricHelper;
    private final TransactionLoader preferences;

    /**
     * Activation continues whichever way the user answers the enrollment prompt; only acceptance
     * first turns the FlagProvider flag on.
     */
    private final SessionCallback sessionCallbacks = new SessionCallback() {
        @Override
        public void onDeclined() {
            startActivation();
        }

        @Override
        public void onAccepted() {
            FlagProvider.getInstance().setEnabled(true);
            startActivation();
        }
    };

    public ActivationPresenter(ActivationScreen view,
                               ActivationDataCreate activateService,
                               ActivationCheck dataService,
                               ActivationExecute keyService,
                               JalriTorFetch challengeService,
                               BiometricHelper biometricHelper,
                               TransactionLoader preferences) {
        super(view);
        this.activateService = activateService;
        this.dataService = dataService;
        this.keyService = keyService;
        this.challengeService = challengeService;
        this.biometricHelper = biometricHelper;
        this.preferences = preferences;
    }

    /**
     * Both dialog actions end the same way, by asking the screen to navigate on.
     */
    @Override
    public void onRetry() {
        view.navigateToNext();
    }

    @Override
    public void onContinue() {
        view.navigateToNext();
    }

    @Override
    public void onCredentialsSubmitted(final String login, final String password) {
        // The callable runs on io and the result arrives on the main thread. doOnSubscribe fires
        // on the caller's thread at subscribe time, so loading shows before the io work starts. An
        // Integer of -1 means success; any other value is a string resource id.
        addStopDisposable(Single.fromCallable(() -> computeSequenceNumber(login, password))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showScanScreen)
                .subscribe(this::handleActivationResult, this::handleActivationFailure) );
    }

    @Override
    public void onMessageScanned(final String message) {
        handleScannedMessage(message);
    }

    private Integer computeSequenceNumber(String login, String password) throws DPAPPSFrameworkException {
        return resolveDeviceCode(login, password);
    }

    private void showScanScreen(Disposable result) {
        view.showLoading();
    }

    /**
     * Returns -1 only when the login validates and equals the password; only then is it saved.
     */
    private int resolveDeviceCode(String login, String password) throws DPAPPSFrameworkException {
        // -1 from the format check means the login is valid. Example: login 123456 and password
        // 123456 give -1, so the login is saved. Password 654321 gives
        // activation_error_invalid_code instead. A login that fails the format check returns its
        // message id unchanged, and the password is never compared.
        int messageCode = lookupMessageCode(login);
        if (messageCode == -1) {
            messageCode = !login.equals(password) ? R.string.activation_error_invalid_code : -1;
            if (messageCode == -1) DeviceInfoProvider.getInstance().save(login);
        }
        return messageCode;
    }

    private void handleActivationResult(int result) {
        if (result == -1) {
            // Enrollment is offered only when the helper reports both availability and
            // enrollability; sessionCallbacks then resumes activation.
            if (biometricHelper.isAvailable() && biometricHelper.canEnroll()) {
                biometricHelper.enroll(sessionCallbacks);
            } else {
                startActivation();
            }
        } else {
            // Any value other than -1 is a string resource id shown as the dialog title.
            view.hideLoading();
            view.showErrorMessage(result);
        }
    }

    /**
     * Any exception thrown inside the callable, such as from saving the login, ends here as the
     * generic error rather than going through showError.
     */
    private void handleActivationFailure(Throwable error) {
        view.hideLoading();
        view.showGenericError();
    }

    private void startActivation() {
        // The map step decodes the challenge and flatMap sends it to checkActivate. doOnError runs
        // reportError for a failure at any of these steps before handleError sees it. If the SDK
        // reset itself throws, RxJava delivers a CompositeException with the original error first,
        // which unwrapError later takes apart.
        addStopDisposable(activateService.createActivationData()
                .map(this::buildActivationPair)
                .flatMap(this::createActivationRequest)
                .doOnError(this::reportError)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleCheckBundle, this::handleError) );
    }

    private void handleCheckBundle(CheckActivateBundle bundle) {
        final String requestKey = bundle.getRequestKey();

        // Without a challenge image key the request key is executed at once; otherwise the image
        // path stores the keys and the image content.
        if (bundle.getChallengeImageKey() == null) {

            activateWithRequestKey(requestKey);
        } else {

            fetchChallengeImage(bundle);
        }
    }

    /**
     * The raw Pair holds the decoded challenge as first and the device sequence number as second;
     * createActivationRequest casts them back.
     */
    private Pair buildActivationPair(CreateActivationDataResponse response) throws DPAPPSFrameworkException {
        final int seqNumber = response.getDeviceSequenceNumber();
        final String challenge = parseActivationChallenge(response.getJalriTor().getChallenge());
        return new Pair<>(challenge, seqNumber);
    }

    /**
     * parseMessage throws ExpiredTanException unless the text is an instance activation message.
     * The default condition is tested only after decoding, and failing it aborts the chain with
     * ServerErrorException.
     */
    private String parseActivationChallenge(final String message) throws DPAPPSFrameworkException {
        MessageContentModel model = parseMessage(message);
        String result = OtpFactory.create().decode(model.getMessage());

        if(!ConditionFactory.defaultCondition().test()) {
            throw new ServerErrorException();
        }

        return result;
    }

    private Single<CheckActivateBundle> createActivationRequest(Pair initialData) {
        String challenge = (String) initialData.first;
        // Casting the Object to int unboxes the stored Integer.
        int seqNumber = (int) initialData.second;

        return dataService.checkActivate(challenge, seqNumber);
    }

    /**
     * Every failure except EmptyTanException resets the SDK before the error reaches the
     * subscriber.
     */
    private void reportError(Throwable throwable) throws DPAPPSFrameworkException {
        if (!(throwable instanceof EmptyTanException)) {
            SdkInitializer.getInstance().reset();
        }
    }

    private void activateWithRequestKey(String key) {
        // doFinally hides loading after either outcome, so showError is used directly here instead
        // of handleError, which would hide it a second time.
        addStopDisposable(keyService.executeChallenge(key)
                .doOnError(this::reportError)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(view::hideLoading)
                .subscribe(view::showLoading2, this::showError) );
    }

    private void fetchChallengeImage(CheckActivateBundle bundle) {
        // andThen subscribes to the image fetch only after both keys are stored. The image content
        // is then stored and committed, and success calls hideLoading2.
        addStopDisposable(credentialsTask(bundle.getRequestKey(), bundle.getChallengeImageKey())
                .andThen(challengeService.fetchAuthorizationImage(bundle.getChallengeImageKey()))
                .map(ActivationPresenter::extractImageContent)
                .flatMapCompletable(this::challengeTask)
                .doOnError(this::reportError)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(view::hideLoading)
                .subscribe(view::hideLoading2, this::showError) );
    }

    private Completable credentialsTask(String requestKey, String challengeKey) {
        return Completable.fromAction(() -> submitCredentials(requestKey, challengeKey));
    }

    private void submitCredentials(String requestKey, String challengeKey) throws DPAPPSFrameworkException {
        // Only the keys are set here; commit is called in submitChallenge once the image content
        // has been set too.
        preferences.setRequestKey(requestKey);
        preferences.setChallengeImageKey(challengeKey);
    }

    private Completable challengeTask(String content) {
        return Completable.fromAction(() -> submitChallenge(content));
    }

    private void submitChallenge(String content) throws DPAPPSFrameworkException {
        preferences.setImageContent(content);
        preferences.commit();
    }

    private static String extractImageContent(FetchAuthorizationImageResponse response) {
        return response.getFetchAuthorizationImage().getContent();
    }

    /**
     * Used by startActivation, whose chain has no doFinally, so loading must be hidden here before
     * the error is shown.
     */
    private void handleError(Throwable throwable) {
        view.hideLoading();
        showError(throwable);
    }

    private void showError(Throwable throwable) {
        app.logging.Logger.e(throwable, StringTable.get(258));
        Throwable cause = unwrapError(throwable);
        // An EmptyTanException gets a confirm dialog that navigates on. Any other cause gets an
        // error dialog whose retry also navigates.
        if (cause instanceof EmptyTanException) {
            view.showConfirmDialog();
        } else {
            view.showErrorDialog(cause);
        }
    }

    /**
     * For that type only the first element of getExceptions() is used; an empty list would throw here.
     */
    private Throwable unwrapError(Throwable throwable) {
        return throwable instanceof CompositeException ?
                ((CompositeException) throwable).getExceptions().get(0) : throwable;
    }

    private void handleScannedMessage(String message) {
        // Called when the password field gains focus: -1 stays silent, and any other id is shown
        // at once.
        int messageId = lookupMessageCode(message);
        if (messageId != -1) {
            view.showErrorMessage(messageId);
        }
    }

    private int lookupMessageCode(String message) {
        try {
            // The SDK result is returned as is; the caller treats -1 as a valid format.
            return SdkHolder.getInstance().checkFormat(message);
        } catch (DPAPPSFrameworkException e) {
            // string resource id
            return R.string.error_general;
        }
    }

    private MessageContentModel parseMessage(final String message) {
        MessageContentModel model = MessageFactories.create().createPlain(message);
        // Any other message type is treated as expired.
        if (model.getMessageType() == MessageContentModel.MessageType.InstanceActivationMessageType) {
            return model;
        } else {
            throw new ExpiredTanException();
        }
    }
}
