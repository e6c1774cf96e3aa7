package app.activation2;

import app.activation5.ActivationCheck;
import app.activation5.ActivationDataCreate;
import app.activation5.ActivationExecute;
import app.activation5.JalriTorFetch;
import app.base2.BasePresenter;
import app.device.DeviceInfoProvider;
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

/**
 * Drives activation. It validates the entered code, optionally enrolls biometrics, then creates,
 * checks and executes activation with the server.
 */
public class ActivationPresenter extends BasePresenter<ActivationScreen> implements ActivationView {

    private final ActivationDataCreate activateService;
    private final ActivationCheck dataService;
    private final ActivationExecute keyService;
    private final JalriTorFetch challengeService;
    private final BiometricHelper biometricHelper;
    private final TransactionLoader preferences;

    /**
     * Activation starts whether enrollment is declined or accepted; accepting also enables the
     * flag first.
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
        // The result is a message resource id, or -1 when the code is accepted;
        // handleActivationResult relies on that.
        addStopDisposable(h5.l_2.n(() -> computeSequenceNumber(login, password))
                .v(y5.a_2.b())
                .q(g5.b_2.e())
                .h(this::showScanScreen)
                .t(this::handleActivationResult, this::handleActivationFailure) );
    }

    @Override
    public void onMessageScanned(final String message) {
        handleScannedMessage(message);
    }

    private Integer computeSequenceNumber(String login, String password) throws DPAPPSFrameworkException {
        return resolveDeviceCode(login, password);
    }

    private void showScanScreen(i5.b_2 result) {
        view.hideLoading();
    }

    /**
     * Returns -1 only when the login validates and equals the password. The login is saved
     * whenever it validates, even if the password differs.
     */
    private int resolveDeviceCode(String login, String password) throws DPAPPSFrameworkException {
        int messageCode = lookupMessageCode(login);
        if (messageCode == -1) {
            messageCode = !login.equals(password) ? R.string.activation_error_invalid_code : -1;
            DeviceInfoProvider.getInstance().save(login);
        }
        return messageCode;
    }

    private void handleActivationResult(int result) {
        // -1 means success. Any other value is a string resource shown as an error.
        if (result == -1) {
            // Enrollment is offered only when available and possible. Activation then continues
            // from sessionCallbacks.
            if (biometricHelper.isAvailable() && biometricHelper.canEnroll()) {
                biometricHelper.enroll(sessionCallbacks);
            } else {
                startActivation();
            }
        } else {
            view.showLoading();
            view.showErrorMessage(result);
        }
    }

    private void handleActivationFailure(Throwable error) {
        view.showLoading();
        view.showGenericError();
    }

    private void startActivation() {
        addStopDisposable(activateService.createActivationData()
                .p(this::buildActivationPair)
                .k(this::createActivationRequest)
                .g(this::reportError)
                .v(y5.a_2.b())
                .q(g5.b_2.e())
                .t(this::handleCheckBundle, this::handleError) );
    }

    private void handleCheckBundle(CheckActivateBundle bundle) {
        final String requestKey = bundle.getRequestKey();

        // Without a challenge image key, the request key alone is executed. Otherwise the keys and
        // image content are stored instead.
        if (bundle.getChallengeImageKey() == null) {

            activateWithRequestKey(requestKey);
        } else {

            fetchChallengeImage(bundle);
        }
    }

    /**
     * Throws ExpiredTanException when the activation image is not an instance-activation message.
     */
    private Pair buildActivationPair(CreateActivationDataResponse response) throws DPAPPSFrameworkException {
        final int seqNumber = response.getDeviceSequenceNumber();
        final String challenge = parseActivationChallenge(response.getJalriTor().getChallenge());
        return new Pair<>(challenge, seqNumber);
    }

    private String parseActivationChallenge(final String message) throws DPAPPSFrameworkException {
        MessageContentModel model = parseMessage(message);
        String result = OtpFactory.create().decode(model.getMessage());

        // Checked after decoding, so a failed condition aborts even though decoding succeeded.
        if(!ConditionFactory.defaultCondition().isMet()) {
            throw new ServerErrorException();
        }

        return result;
    }

    private h5.l_2 createActivationRequest(Pair initialData) {
        // Element order is fixed by buildActivationPair: challenge first, sequence number second.
        String challenge = (String) initialData.first;
        int seqNumber = (int) initialData.second;

        return dataService.checkActivate(challenge, seqNumber);
    }

    private void reportError(Throwable throwable) throws DPAPPSFrameworkException {
        // EmptyTanException leaves the SDK state untouched; every other error resets it.
        if (!(throwable instanceof EmptyTanException)) {
            SdkInitializer.getInstance().reset();
        }
    }

    private void activateWithRequestKey(String key) {
        addStopDisposable(keyService.executeChallenge(key)
                .g(this::reportError)
                .q(y5.a_2.b())
                .k(g5.b_2.e())
                .f(view::showLoading)
                .o(view::showLoading2, this::showError) );
    }

    private void fetchChallengeImage(CheckActivateBundle bundle) {
        addStopDisposable(credentialsTask(bundle.getRequestKey(), bundle.getChallengeImageKey())
                .d(challengeService.fetchAuthorizationImage(bundle.getChallengeImageKey()))
                .p(ActivationPresenter::extractImageContent)
                .l(this::challengeTask)
                .g(this::reportError)
                .q(y5.a_2.b())
                .k(g5.b_2.e())
                .f(view::showLoading)
                .o(view::hideLoading2, this::showError) );
    }

    private h5.b_2 credentialsTask(String requestKey, String challengeKey) {
        return h5.b_2.j(() -> submitCredentials(requestKey, challengeKey));
    }

    private void submitCredentials(String requestKey, String challengeKey) throws DPAPPSFrameworkException {
        // Nothing is committed here; commit happens only in submitChallenge, after the image
        // content is set.
        preferences.setRequestKey(requestKey);
        preferences.setChallengeImageKey(challengeKey);
    }

    private h5.b_2 challengeTask(String content) {
        return h5.b_2.j(() -> submitChallenge(content));
    }

    private void submitChallenge(String content) throws DPAPPSFrameworkException {
        preferences.setImageContent(content);
        preferences.commit();
    }

    private static String extractImageContent(FetchAuthorizationImageResponse response) {
        return response.getFetchAuthorizationImage().getContent();
    }

    private void handleError(Throwable throwable) {
        view.showLoading();
        showError(throwable);
    }

    /**
     * Logs the error, then offers a confirm dialog for an empty TAN and a retry dialog for
     * anything else.
     */
    private void showError(Throwable throwable) {
        x6.a_2.e(throwable, StringTable.get(258));
        Throwable cause = unwrapError(throwable);
        if (cause instanceof EmptyTanException) {
            view.showConfirmDialog();
        } else {
            view.showErrorDialog(cause);
        }
    }

    /**
     * For that type only the first element of b() is used; an empty list would throw here.
     */
    private Throwable unwrapError(Throwable throwable) {
        return throwable instanceof j5.a_2 ?
                ((j5.a_2) throwable).b().get(0) : throwable;
    }

    private void handleScannedMessage(String message) {
        // Only an invalid message produces feedback; -1 means valid and shows nothing.
        int messageId = lookupMessageCode(message);
        if (messageId != -1) {
            view.showErrorMessage(messageId);
        }
    }

    /**
     * An SDK exception maps to a fixed resource id rather than -1, so it counts as invalid input.
     */
    private int lookupMessageCode(String message) {
        try {
            return SdkHolder.getInstance().validate(message);
        } catch (DPAPPSFrameworkException e) {
            // string resource id
            return 2131820699;
        }
    }

    private MessageContentModel parseMessage(final String message) {
        MessageContentModel model = MessageFactories.create().parse(message);
        // Any other message type is treated as expired.
        if (model.getMessageType() == MessageContentModel.MessageType.InstanceActivationMessageType) {
            return model;
        } else {
            throw new ExpiredTanException();
        }
    }
}
