/*
 * Shared test support (tests only), a JUnit rule: @Rule public final TestDevice device = new TestDevice();
 * - network: a NetworkConnectivityChecker that reports a network; connect() hands it to the
 *   checkers that a screen's presenter and call classes hold (the app's own asks the connectivity
 *   service by a hidden name and finds none here).
 * - bank: a MockWebServer that the backend clients (network.ApiClientFactory) are pointed at in
 *   place of the backend_url setting; answer() queues a reply with the token and Date headers that
 *   every login-API answer carries (header names as the app reads them).
 * - pinScreen(), submitPin(), activate(): activation as a user does it: the main screen's OK, the
 *   licence letter (stand-in message format, standin.MessageFormat) handed to the result handler
 *   that the scanner created, the PIN screen's fields and button, then create-activation-data,
 *   check-activate and execute-activate (one factor) answered by the bank. The PIN is PIN.
 * - mainScreen(): the activated device's main screen, the push offer skipped; openSetting() taps an
 *   entry of its drawer's settings; settle() lets main-thread and background work run.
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;

import app.activation.ActivationDialogFragment;
import app.device.ActivationCodeStore;
import app.device.NetworkConnectivityChecker;
import app.flags.FlagProvider;
import app.menu.MenuType;
import app.ui.binding.FormScrollBinding;
import app.ui.binding.SwitchRowBinding;
import app.sdk.SdkInitializer;
import com.aldano.photoTan.R;
import com.aldano.photoTan.mvp.activities.main.MainActivity;
import com.aldano.photoTan.mvp.activities.splash.SplashActivity;
import com.aldano.photoTan.mvp.activities.transaction.PendingTransactionActivity;
import com.aldano.photoTan.network.firebase.FirebaseService;
import com.aldano.photoTan.network.notification.model.NotificationTransaction;
import config.ConfigLoader;
import device.DeviceInfoProvider;
import menu.MenuAdapter;
import network.ApiClientFactory;
import obneza.ObnezaInitializer;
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

    public final Application app = RuntimeEnvironment.getApplication();
    public final MockWebServer bank = new MockWebServer();
    private ActivityController<MainActivity> screens;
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

    /** The PIN screen, as a user reaches it: the main screen's OK opens the scanner, whose result handler is handed the letter. */
    public MainActivity pinScreen() throws Exception {
        screens = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screens.get();
        settle();
        main.findViewById(R.id.actionButton).performClick();
        settle();
        ((presenter.Presenter) field(field(shown(main), "presenter"), "resultHandler")).activate(letter);
        settle();
        // the permission screen the scanner asked for is not answered
        while (shadowOf(app).getNextStartedActivity() != null) {
            continue;
        }
        return main;
    }

    /** Types PIN and repeat into the PIN screen shown and taps continue, over a network that is there. */
    public void submitPin(FragmentActivity main, String pin, String repeat) throws Exception {
        Fragment screen = shown(main);
        connect(screen);
        FormScrollBinding form = FormScrollBinding.bind(screen.requireView());
        form.loginInput.setText(pin);
        form.passwordInput.setText(repeat);
        form.continueButton.findViewById(R.id.actionButton).performClick();
        settle();
    }

    /** This device activated online through its screens (one factor); the main screen offers push (or, with a sensor ready, the PIN screen biometrics first). */
    public MainActivity activate() throws Exception {
        MainActivity main = pinScreen();
        answer(200, activationData(1));
        answer(200, "{\"Status\":\"Success\"}", StringTable.get(1650), "request-1", "X-CHALLENGES", "{}");
        answer(200, "{\"Status\":\"Success\"}");
        submitPin(main, PIN, PIN);
        until(() -> offer(main) != null || ShadowBiometricPrompt.getCurrentPrompt() != null);
        return main;
    }

    /** This device activated, and the app left (the push offer unanswered): the user comes back by another way. */
    public void activateAndLeave() throws Exception {
        activate();
        screens.pause().stop().destroy();
        settle();
    }

    /** The push offer that the main screen shows. */
    public static ActivationDialogFragment offer(FragmentActivity main) {
        return (ActivationDialogFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof ActivationDialogFragment).findFirst().orElse(null);
    }

    /** An object's field by name, declared in its class or a superclass; null where there is none. */
    public static Object field(Object owner, String name) throws IllegalAccessException {
        for (Class<?> type = owner == null ? null : owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return null;
    }

    /**
     * Hands the network-reporting checker to every connectivity checker that a screen's presenter
     * and its call classes hold (the app's own asks the connectivity service by a hidden name).
     */
    public void connect(Object owner) throws ReflectiveOperationException {
        connect(owner, java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>()));
    }

    private void connect(Object owner, java.util.Set<Object> seen) throws ReflectiveOperationException {
        if (owner == null || !seen.add(owner)) {
            return;
        }
        for (Class<?> type = owner.getClass(); type != null && !type.getName().matches("(java|android|androidx|kotlin|io|okhttp3|retrofit2|com\\.google)\\..*"); type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(field.getModifiers()) || field.getType().isPrimitive()) {
                    continue;
                }
                field.setAccessible(true);
                if (NetworkConnectivityChecker.class.isAssignableFrom(field.getType())) {
                    field.set(owner, network);
                } else if (!(field.get(owner) instanceof android.content.Context)) {
                    connect(field.get(owner), seen);
                }
            }
        }
    }

    /** Lets the app's main and background work run a while. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(15);
        }
    }

    /** Lets the app work until the condition holds (the bank's answers come late on slow hosts); tells whether it does. */
    public static boolean until(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int wait = 0; wait < 20 && !condition.getAsBoolean(); wait++) {
            settle();
        }
        return condition.getAsBoolean();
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

    /** The activated device's main screen, the push offer skipped: the scanning screen. */
    public MainActivity mainScreen() throws Exception {
        MainActivity main = activate();
        offer(main).requireView().findViewById(R.id.negative_button).performClick();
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

    /** A pushed transaction stored by the splash that its notification's tap opens: fetched from the bank, decoded, stored; the confirm screen it opens is left. */
    public NotificationTransaction stored(String token, String header, String text) throws Exception {
        answer(200, secureMessage(header, text));
        Robolectric.buildActivity(SplashActivity.class, new Intent(app, SplashActivity.class).putExtra(StringTable.get(3401), token)).setup();
        until(() -> shadowOf(app).peekNextStartedActivity() != null);
        return opened();
    }

    /** The transaction that the next started screen, the confirm screen, was handed. */
    public NotificationTransaction opened() {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(PendingTransactionActivity.class.getName(), next.getComponent().getClassName());
        return (NotificationTransaction) next.getExtras().getSerializable(StringTable.get(3601));
    }

    /**
     * Push turned on as a user does it on main, the screen that activate() left open: the messaging
     * library hands its token, notifications are allowed, the offer's activate registers, the bank
     * answering; the app is then left.
     */
    public void pushOn(MainActivity main) throws Exception {
        Robolectric.buildService(FirebaseService.class).create().get()
                .handleIntent(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "handle-1"));
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        Fragment offer = offer(main);
        connect(offer);
        answer(200, "{\"Status\":\"Success\",\"AuthorizationChallenge\":\"" + MessageFormat.transaction(SERIAL, "5150") + "\"}");
        answer(200, "{\"Status\":\"Success\"}");
        offer.requireView().findViewById(R.id.positive_button).performClick();
        until(() -> new ConfigLoader(app).isEnabled());
        screens.pause().stop().destroy();
        settle();
    }
}
