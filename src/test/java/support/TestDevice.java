/*
 * Shared test support (tests only), a JUnit rule: @Rule public final TestDevice device = new TestDevice();
 * - network: a NetworkConnectivityChecker that reports a network, to hand to a call class (the
 *   app's own asks the connectivity service by a hidden name and finds none here).
 * - bank: a MockWebServer that the backend clients (network.ApiClientFactory) are pointed at in
 *   place of the backend_url setting; answer() queues a reply with the token and Date headers that
 *   every login-API answer carries (header names as the app reads them).
 * - activate(): this device activated through the app's own activation classes: a licence letter
 *   in the stand-in message format (standin.MessageFormat), its device code stored as
 *   presenter/ActivationPresenter does (scan() alone), the PIN saved, then create-activation-data,
 *   check-activate and execute-activate (one factor) answered by the bank. The PIN is PIN.
 * - mainScreen(): the activated device's main screen (the push offer answered before); openSetting()
 *   taps an entry of its drawer's settings; settle() lets main-thread and background work run.
 * - transactionCode(), secureMessage(), push(), stored(), opened(): transactions as a scan, the
 *   bank or a push hand them to the app; assertTan() checks a TAN against the device key.
 * Each test starts from a device that is not activated.
 */
package support;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.activation5.ActivationCheck;
import app.activation5.ActivationDataCreate;
import app.activation5.ActivationExecute;
import app.device.ActivationCodeStore;
import app.device.NetworkConnectivityChecker;
import app.flags.FlagProvider;
import app.gate.ConditionFactory;
import app.menu.MenuType;
import app.message.MessageFactories;
import app.notification.NotificationTransactionStore;
import app.obneza.access.ObnezaRepositoryFactory;
import app.otp.OtpFactory;
import app.push.TransactionNotificationService;
import app.sdk.SdkInitializer;
import appbase.BaseApplication;
import com.aldano.photoTan.R;
import com.aldano.photoTan.mvp.activities.main.MainActivity;
import com.aldano.photoTan.mvp.activities.transaction.PendingTransactionActivity;
import com.aldano.photoTan.network.api.login.model.activation.checkactivate.CheckActivateBundle;
import com.aldano.photoTan.network.api.login.model.activation.createactivationdata.CreateActivationDataResponse;
import com.aldano.photoTan.network.firebase.FirebaseService;
import com.aldano.photoTan.network.notification.model.NotificationTransaction;
import config.ConfigLoader;
import device.DeviceInfoProvider;
import mapper.TransactionMapper;
import menu.MenuAdapter;
import network.ApiClientFactory;
import obneza.ObnezaInitializer;
import obneza.ObnezaManager;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import standin.MessageFormat;
import strings.StringTable;

public class TestDevice extends ExternalResource {
    public static final String PIN = "482916";
    public static final String SERIAL = "0012345678";
    /** The device's own id, as a real device has one. */
    public static final String ANDROID_ID = "5f3a9c21d4e8b706";

    /** The app's application base, without the start chain: @Config(application = TestDevice.TestApplication.class). */
    public static class TestApplication extends BaseApplication {
    }

    public final Application app = RuntimeEnvironment.getApplication();
    public final MockWebServer bank = new MockWebServer();
    public final NetworkConnectivityChecker network = new NetworkConnectivityChecker(app) {
        @Override
        public boolean isConnected() {
            return true;
        }
    };
    public final byte[] licenceSecret = MessageFormat.random(16);
    public final byte[] deviceKey = MessageFormat.random(16);
    public final String letter = MessageFormat.licenceLetter(SERIAL, licenceSecret);

    @Override
    protected void before() throws Throwable {
        bank.start();
        Constructor<ApiClientFactory> factory = ApiClientFactory.class.getDeclaredConstructor(String.class);
        factory.setAccessible(true);
        Field instance = ApiClientFactory.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, factory.newInstance(bank.url("/").toString()));
        // the device's own id, then the SDK as the start sets it up
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, ANDROID_ID);
        new ObnezaInitializer(app).initialize();
        // the SDK is set up once a process: start each test not activated
        SdkInitializer.getInstance().initialize();
        // the biometric flag's store lives as long as the process: start each test with it off
        FlagProvider.getInstance().setEnabled(false);
        DeviceInfoProvider.get().clear();
        // as in a new process, no receivers of earlier tests' screens hear the app's broadcasts
        Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        broadcasts.set(null, null);
    }

    @Override
    protected void after() {
        try {
            bank.shutdown();
        } catch (java.io.IOException ignored) {
            // the bank is gone either way
        }
    }

    /** Queues the bank's next answer; extraHeaders are name, value pairs. */
    public void answer(int code, String body, String... extraHeaders) {
        MockResponse response = new MockResponse().setResponseCode(code).setBody(body)
                .setHeader(StringTable.get(269), "token-" + bank.getRequestCount()).setHeader("Date", "Thu, 17 Dec 2026 20:00:00 GMT");
        for (int i = 0; i < extraHeaders.length; i += 2) {
            response.setHeader(extraHeaders[i], extraHeaders[i + 1]);
        }
        bank.enqueue(response);
    }

    /** The bank's create-activation-data answer to the stored device code. */
    public String activationData(int sequence) {
        String deviceCode = ActivationCodeStore.getInstance().readValue(ActivationCodeStore.volatileActivationCodeKey);
        return "{\"Status\":\"Success\",\"DeviceSequenceNumber\":" + sequence + ",\"JalriTor\":{\"Challenge\":\""
                + MessageFormat.instanceActivation(SERIAL, licenceSecret, deviceCode, sequence, deviceKey) + "\"}}";
    }

    /** The scanned letter gives the device code, stored as presenter/ActivationPresenter does. */
    public void scan() throws Exception {
        ObnezaManager.obtainInstance();
        ActivationCodeStore.getInstance().writeValue(ActivationCodeStore.volatileActivationCodeKey, OtpFactory.create().encode(letter));
    }

    public void activate() throws Exception {
        scan();
        DeviceInfoProvider.getInstance().save(PIN);
        // online activation, as app/activation2's presenter runs it
        answer(200, activationData(1));
        CreateActivationDataResponse data = new ActivationDataCreate(network).createActivationData().blockingGet();
        String key = OtpFactory.create().decode(MessageFactories.create().createPlain(data.getJalriTor().getChallenge()).getMessage());
        if (!ConditionFactory.defaultCondition().test()) {
            throw new IllegalStateException("the new instance is not ready");
        }
        answer(200, "{\"Status\":\"Success\"}", StringTable.get(1650), "request-1", "X-CHALLENGES", "{}");
        CheckActivateBundle bundle = new ActivationCheck(network).checkActivate(key, data.getDeviceSequenceNumber()).blockingGet();
        answer(200, "{\"Status\":\"Success\"}");
        new ActivationExecute(network).executeChallenge(bundle.getRequestKey()).blockingAwait();
    }

    /** Lets the app's main and background work run a while. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(15);
        }
    }

    /** Types the PIN into the overlay on top and confirms it. */
    public static void enterPin(String pin) throws InterruptedException {
        Dialog overlay = ShadowDialog.getLatestDialog();
        ((TextView) overlay.findViewById(R.id.pinInput)).setText(pin);
        overlay.findViewById(R.id.buttonFirst).performClick();
        settle();
    }

    /** The texts that the dialog on top shows, each followed by '|'; "" when it is closed. */
    public static String dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.isShowing() ? texts(dialog.getWindow().getDecorView()) : "";
    }

    public static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    public FragmentActivity mainScreen() throws Exception {
        activate();
        new ConfigLoader(app).load();
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return main;
    }

    public static void openSetting(FragmentActivity main, MenuType type) throws InterruptedException {
        ExpandableListView menu = main.findViewById(R.id.menuList);
        MenuAdapter adapter = (MenuAdapter) menu.getExpandableListAdapter();
        int group = adapter.indexOfItem(MenuType.SETTINGS);
        menu.expandGroup(group);
        for (int child = 0; child < adapter.getChildrenCount(group); child++) {
            if (adapter.getChild(group, child).getType() == type) {
                menu.performItemClick(null, menu.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0);
            }
        }
        settle();
    }

    /** Takes the bank's next n requests. */
    public void skip(int n) throws InterruptedException {
        for (int i = 0; i < n; i++) {
            bank.takeRequest();
        }
    }

    /** The bank's last request, in a test that took none before. */
    public RecordedRequest lastRequest() throws InterruptedException {
        skip(bank.getRequestCount() - 1);
        return bank.takeRequest();
    }

    /** The message of the dialog on top. */
    public static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** The screen that the main screen shows. */
    public static Fragment shown(FragmentActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    /** Asserts that tan is the device key's code over challenge for this time step or that at before (ms). */
    public void assertTan(String challenge, long before, String tan) {
        assertTrue(tan, tan.equals(MessageFormat.tan(deviceKey, challenge, System.currentTimeMillis() / 30000, 8))
                || tan.equals(MessageFormat.tan(deviceKey, challenge, before / 30000, 8)));
    }

    /** A transaction code for this device: header (6 hex digits) and text, where '~' stands for the key-value separator. */
    public static String transactionCode(String challenge, String header, String text) {
        return MessageFormat.transaction(SERIAL, challenge,
                header + MessageFormat.hex(text.replace("~", StringTable.get(3286)).getBytes(StandardCharsets.ISO_8859_1)));
    }

    /** The bank's secure-message answer: a free-text transaction over challenge 4711 (header 000010 asks the PIN). */
    public String secureMessage(String header, String text) {
        return "{\"Status\":\"Success\",\"AuthorizationChallenge\":\""
                + MessageFormat.secureMessage(SERIAL, deviceKey, transactionCode("4711", header, text)) + "\"}";
    }

    /** The messaging library hands a received message with this token to the app's service. */
    public static void push(String token) {
        Intent received = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra(StringTable.get(1141), token).putExtra("title", "Transfer");
        Robolectric.buildService(FirebaseService.class).create().get().handleIntent(received);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    /** A pushed transaction as the splash stores it: fetched from the bank and decoded by the app's own service. */
    public NotificationTransaction stored(String token, String header, String text) throws Exception {
        answer(200, secureMessage(header, text));
        NotificationTransaction transaction = (NotificationTransaction) new TransactionNotificationService()
                .processSingleTransaction(TransactionMapper.parse(token), ObnezaRepositoryFactory.createRepository().getActivation()).blockingGet();
        new NotificationTransactionStore().add(transaction);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return transaction;
    }

    /** The transaction that the next started screen, the confirm screen, was handed. */
    public NotificationTransaction opened() {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(PendingTransactionActivity.class.getName(), next.getComponent().getClassName());
        return (NotificationTransaction) next.getExtras().getSerializable(StringTable.get(3601));
    }
}
