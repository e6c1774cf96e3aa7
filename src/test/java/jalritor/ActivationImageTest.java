package jalritor;

import static support.TestDevice.dialogMessage;
import static support.TestDevice.enterPin;
import static support.TestDevice.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static support.TestDevice.settle;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import activation.mvp.ActivationPresenterImpl;
import activation.mvp.TransactionFragment;
import app.activation6.AuthorizationDataCreator;
import app.activation6.AuthorizationValidator;
import app.activation6.JalriTorCreator;
import app.menu.MenuType;
import app.security.SecurityGate;
import com.aldano.photoTan.R;
import com.aldano.photoTan.mvp.model.TransactionBundle;
import network.auth.AuthenticateApi;
import progress.ProgressFragment;
import storage.ActivationImageStore;
import strings.StringTable;
import success.SuccessFragment;
import support.TestDevice;

/**
 * The activation image for another device: bank login, the authorization challenge confirmed with
 * the PIN, the image stored and shown. Past the connectivity check the screens' presenters are
 * built as the screens build them, over a network that is there.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivationImageTest {
    @Rule public final TestDevice device = new TestDevice();

    private FragmentActivity main;

    private JalriTorFragment open() throws Exception {
        main = device.mainScreen();
        TestDevice.openSetting(main, MenuType.ACTIVATION_IMAGE);
        return (JalriTorFragment) shown(main);
    }

    /** Logs in and gets the authorization challenge (9911, free text); returns the confirm screen's presenter. */
    private ActivationPresenterImpl login() throws Exception {
        String challenge = TestDevice.transactionCode("9911", "000010", "Activate+a+new+device");
        JalriTorFragment screen = open();
        device.answer(200, "{\"Status\":\"Success\"}");
        device.answer(200, "{\"Status\":\"Success\",\"AuthorizationImage\":{\"Challenge\":\"" + challenge + "\"}}");
        new JalriTorPresenter(screen, new AuthenticateApi(device.network, AuthenticateApi.AuthenticationFlow.ACTIVATION_IMAGE),
                new AuthorizationDataCreator(device.network)).submit("user", "secret");
        settle();
        TransactionFragment confirm = (TransactionFragment) shown(main);
        return new ActivationPresenterImpl(confirm, (TransactionBundle) confirm.getArguments().getSerializable(StringTable.get(2133)),
                new SecurityGate(confirm), new AuthorizationValidator(device.network), new JalriTorCreator(device.network), ActivationImageStore.getInstance());
    }

    private static void confirmWithPin(ActivationPresenterImpl presenter) throws Exception {
        presenter.onConfirm();
        enterPin(TestDevice.PIN);
    }

    @Test
    public void loginFromTheMenuStopsAtTheConnectivityCheck() throws Exception {
        open();
        ((TextView) main.findViewById(R.id.firstInput)).setText("user");
        ((TextView) main.findViewById(R.id.secondInput)).setText("secret");
        main.findViewById(R.id.actionButton).performClick();
        settle();
        assertEquals(main.getString(R.string.dialog_text_on_error), dialogMessage());
        // the bank heard only the activation's three calls
        assertEquals(3, device.bank.getRequestCount());
    }

    @Test
    public void confirmedChallengeGivesTheImage() throws Exception {
        ActivationPresenterImpl presenter = login();
        assertEquals("Activate a new device", ((TextView) main.findViewById(R.id.labelSecond)).getText().toString());
        device.answer(200, "{\"Status\":\"Success\"}");
        device.answer(200, "{\"Status\":\"Success\",\"JalriTor\":{\"Content\":\"" + device.letter + "\",\"ExpirationInSeconds\":120}}");
        long before = System.currentTimeMillis();
        confirmWithPin(presenter);
        device.skip(5);
        // the bank is sent the TAN over its challenge
        device.assertTan("9911", before, JsonParser.parseString(device.bank.takeRequest().getBody().readUtf8()).getAsJsonObject().get("AuthorizationKey").getAsString());
        assertEquals("/login/activation-image", device.bank.takeRequest().getPath());
        settle();
        assertTrue(shown(main) instanceof SuccessFragment);
        assertEquals(device.letter, ActivationImageStore.getInstance().getContent());
        main.findViewById(R.id.actionButton).performClick();
        settle();
        assertTrue(shown(main) instanceof ProgressFragment);
    }

    @Test
    public void wrongCredentialsClearThePassword() throws Exception {
        JalriTorFragment screen = open();
        ((TextView) main.findViewById(R.id.secondInput)).setText("wrong");
        device.answer(200, "{\"Status\":\"WrongCredentials\"}");
        new JalriTorPresenter(screen, new AuthenticateApi(device.network, AuthenticateApi.AuthenticationFlow.ACTIVATION_IMAGE),
                new AuthorizationDataCreator(device.network)).submit("user", "wrong");
        settle();
        assertEquals(main.getString(R.string.error_message_wrong_credentials), dialogMessage());
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        settle();
        assertEquals("", ((TextView) main.findViewById(R.id.secondInput)).getText().toString());
    }

    @Test
    public void forbiddenImageGivesItsDialog() throws Exception {
        ActivationPresenterImpl presenter = login();
        device.answer(200, "{\"Status\":\"Success\"}");
        device.answer(200, "{\"Status\":\"Forbidden\"}");
        confirmWithPin(presenter);
        assertEquals(main.getString(R.string.error_message_forbidden), dialogMessage());
    }
}
