package app.activation2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import activation.ActivationManager;
import app.activation.ui.ActivationPresenterImpl;
import app.activation5.ActivationCheck;
import app.activation5.ActivationDataCreate;
import app.activation5.ActivationExecute;
import app.activation5.JalriTorFetch;
import app.auth.PinValidator;
import app.session.BiometricHelper;
import app.transaction.TransactionLoader;
import com.aldano.photoTan.R;
import com.aldano.photoTan.business.exception.base.ResponseStatusLocalizedException;
import com.aldano.photoTan.business.exception.login.createactivationdata.CreateActivationDataNetworkException;
import com.aldano.photoTan.network.api.login.model.activation.createactivationdata.CreateActivationDataResponseStatus;
import com.aldano.photoTan.network.api.login.model.activation.execute.error.ExecuteActivateErrorResponseStatus;
import state.ActivationState;
import strings.StringTable;
import support.TestDevice;

/** Set the PIN and activate online: the PIN checks and how each step takes the bank's answers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestDevice.TestApplication.class)
public class ActivationStepsTest {
    @Rule
    public final TestDevice device = new TestDevice();

    private final List<String> calls = new ArrayList<>();
    private Object argument;
    private ActivationPresenter presenter;

    @Before
    public void setUp() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        Fragment fragment = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "pin").commitNow();
        presenter = new ActivationPresenter(recorder(ActivationScreen.class), new ActivationDataCreate(device.network),
                new ActivationCheck(device.network), new ActivationExecute(device.network), new JalriTorFetch(device.network),
                new BiometricHelper(fragment), TransactionLoader.getInstance());
        device.scan();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /** A view that records the calls the presenter makes, by name and arguments. */
    private <T> T recorder(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (self, method, args) -> {
            calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
            argument = args == null ? argument : args[0];
            return null;
        }));
    }

    /** Runs the main thread's work, then tells whether the view was told NAME since the last ask. */
    private boolean told(String name) {
        shadowOf(Looper.getMainLooper()).idle();
        boolean told = calls.stream().anyMatch(call -> call.equals(name) || call.startsWith(name + "["));
        calls.clear();
        return told;
    }

    @Test
    public void pinIsCheckedAndSavedOnlyWhenRepeatedThenOneFactorActivates() throws Exception {
        presenter.onMessageScanned("12");
        assertTrue(told("showErrorMessage[" + R.string.error_pin_length + "]"));
        presenter.onCredentialsSubmitted(TestDevice.PIN, "482917");
        assertTrue(told("showErrorMessage[" + R.string.activation_error_invalid_code + "]"));
        assertNotEquals(0, new PinValidator().verify(TestDevice.PIN));

        device.answer(200, device.activationData(3));
        device.answer(200, "{\"Status\":\"Success\"}", StringTable.get(1650), "request-7", "X-CHALLENGES", "{}");
        device.answer(200, "{\"Status\":\"Success\"}");
        presenter.onCredentialsSubmitted(TestDevice.PIN, TestDevice.PIN);
        assertTrue(told("showLoading2"));
        assertEquals(ActivationState.ACTIVATED, ActivationManager.getInstance().getState());
        assertEquals(0, new PinValidator().verify(TestDevice.PIN));
        device.skip(2);
        assertEquals("request-7", device.bank.takeRequest().getHeader(StringTable.get(1650)));
    }

    @Test
    public void secondFactorShowsTheImageAndKeepsAWrongKeyForRetry() throws Exception {
        device.answer(200, device.activationData(3));
        device.answer(200, "{\"Status\":\"Success\"}", StringTable.get(1650), "request-7",
                "X-CHALLENGES", "{\"PhotoTan\":{\"ChallengeImageKey\":\"image-1\",\"ImageCreationChallenge\":\"c\"}}");
        device.answer(200, "{\"Status\":\"Success\",\"AuthorizationImage\":{\"Content\":\"image content\"}}");
        presenter.onCredentialsSubmitted(TestDevice.PIN, TestDevice.PIN);
        assertTrue(told("hideLoading2"));
        TransactionLoader pending = TransactionLoader.getInstance();
        assertEquals("image content", pending.getQrCodeContent());

        // the key read with an already activated device (app/activation/ui)
        ActivationPresenterImpl step = new ActivationPresenterImpl(recorder(app.activation.ui.ActivationView.class), pending,
                new ActivationExecute(device.network));
        step.start();
        assertTrue(told("showQrCode[image content]"));
        device.answer(403, "{\"FailedAuthorizations\":[{\"AuthorizationType\":\"PhotoTan\",\"State\":\"WrongAuthorizationKeyOrPassword\"}]}");
        step.onSerialChanged("1234560");
        step.onActivate();
        assertTrue(told("showError"));
        assertEquals(ExecuteActivateErrorResponseStatus.WRONG_AUTHORIZATION_KEY_OR_PASSWORD, ((ResponseStatusLocalizedException) argument).getResponseStatus());
        assertEquals("request-7", pending.getActivationId());
        device.answer(200, "{\"Status\":\"Success\"}");
        step.onSerialChanged("1234567");
        step.onActivate();
        assertTrue(told("showProgress"));
        assertNull(pending.getActivationId());
        device.skip(4);
        assertTrue(device.bank.takeRequest().getHeader("X-KEYS").contains("1234567"));
    }

    @Test
    public void anErrorStatusOrHttpFailureShowsItsErrorAndStartsAfresh() throws Exception {
        device.answer(200, "{\"Status\":\"GeneralError\"}");
        presenter.onCredentialsSubmitted(TestDevice.PIN, TestDevice.PIN);
        assertTrue(told("showErrorDialog"));
        assertEquals(CreateActivationDataResponseStatus.GENERAL_ERROR, ((ResponseStatusLocalizedException) argument).getResponseStatus());
        // the half-done instance is dropped: the next try scans afresh
        assertEquals(0, ActivationManager.getInstance().getAttempts());

        device.scan();
        device.answer(500, "");
        presenter.onCredentialsSubmitted(TestDevice.PIN, TestDevice.PIN);
        assertTrue(told("showErrorDialog"));
        assertEquals(500, ((CreateActivationDataNetworkException) argument).getErrorCode());
    }
}
