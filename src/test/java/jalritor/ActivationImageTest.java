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

import activation.mvp.TransactionFragment;
import app.menu.MenuType;
import com.aldano.photoTan.R;
import progress.ProgressFragment;
import storage.ActivationImageStore;
import success.SuccessFragment;
import support.TestDevice;

/**
 * The activation image for another device: the login screen from the menu, the authorization
 * challenge confirmed on its screen with the PIN, the image stored and shown. Each screen's
 * presenter is the one the screen built, handed a network that is there.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivationImageTest {
    @Rule public final TestDevice device = new TestDevice();

    private FragmentActivity main;

    /** Opens the login screen from the menu and submits user and password; with network, its presenter is handed one and the bank gives answers. */
    private void login(boolean network, String password, String... answers) throws Exception {
        main = device.mainScreen();
        for (String answer : answers) {
            device.answer(200, answer);
        }
        TestDevice.openSetting(main, MenuType.ACTIVATION_IMAGE);
        if (network) {
            device.connect(shown(main));
        }
        ((TextView) main.findViewById(R.id.firstInput)).setText("user");
        ((TextView) main.findViewById(R.id.secondInput)).setText(password);
        main.findViewById(R.id.actionButton).performClick();
        settle();
    }

    /** Logs in, gets the authorization challenge (9911, free text), taps the confirm screen's button and enters the PIN; the bank answers the image with image. */
    private void confirm(String image) throws Exception {
        String success = "{\"Status\":\"Success\"}";
        login(true, "secret", success, "{\"Status\":\"Success\",\"AuthorizationImage\":{\"Challenge\":\""
                + TestDevice.transactionCode("9911", "000010", "Activate+a+new+device") + "\"}}", success, image);
        TransactionFragment screen = (TransactionFragment) shown(main);
        assertEquals("Activate a new device", ((TextView) screen.requireView().findViewById(R.id.labelSecond)).getText().toString());
        device.connect(screen);
        screen.requireView().findViewById(R.id.actionButton).performClick();
        enterPin(TestDevice.PIN);
    }

    @Test
    public void loginFromTheMenuStopsAtTheConnectivityCheck() throws Exception {
        login(false, "secret");
        assertEquals(main.getString(R.string.dialog_text_on_error), dialogMessage());
        // the bank heard only the activation's three calls
        assertEquals(3, device.bank.getRequestCount());
    }

    @Test
    public void confirmedChallengeGivesTheImage() throws Exception {
        long before = System.currentTimeMillis();
        confirm("{\"Status\":\"Success\",\"JalriTor\":{\"Content\":\"" + device.letter + "\",\"ExpirationInSeconds\":120}}");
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
        login(true, "wrong", "{\"Status\":\"WrongCredentials\"}");
        assertEquals(main.getString(R.string.error_message_wrong_credentials), dialogMessage());
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        settle();
        assertEquals("", ((TextView) main.findViewById(R.id.secondInput)).getText().toString());
    }

    @Test
    public void forbiddenImageGivesItsDialog() throws Exception {
        confirm("{\"Status\":\"Forbidden\"}");
        assertEquals(main.getString(R.string.error_message_forbidden), dialogMessage());
    }
}
