package app.activation8;

import static support.TestDevice.enterPin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static support.TestDevice.settle;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.menu.MenuType;
import com.aldano.photoTan.R;
import standin.MessageFormat;
import support.TestDevice;

/** Challenge/response from the settings menu: a 7-character challenge and the PIN give the response code. */
@RunWith(RobolectricTestRunner.class)
public class ChallengeResponseTest {
    @Rule public final TestDevice device = new TestDevice();

    private FragmentActivity main;

    /** The settings entry tapped, the challenge typed and the PIN asked for. */
    private void open(String challenge) throws Exception {
        main = device.mainScreen();
        TestDevice.openSetting(main, MenuType.CHALLENGE_RESPONSE);
        ((TextView) main.findViewById(R.id.input)).setText(challenge);
        main.findViewById(R.id.actionButton).performClick();
        settle();
    }

    @Test
    public void challengeAndPinGiveResponseCode() throws Exception {
        open("4711235");
        long before = System.currentTimeMillis() / 30000;
        enterPin(TestDevice.PIN);
        String response = ((TextView) main.findViewById(R.id.messageText)).getText().toString();
        // the response is the time-step code of the device key over the challenge
        assertTrue(response, response.equals(MessageFormat.tan(device.deviceKey, "4711235", System.currentTimeMillis() / 30000, 8))
                || response.equals(MessageFormat.tan(device.deviceKey, "4711235", before, 8)));
    }

    @Test
    public void thirdWrongPinShowsLockout() throws Exception {
        open("4711235");
        for (int miss = 1; miss <= 2; miss++) {
            enterPin("000000");
            // the start dialog asks again
            ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
            settle();
        }
        enterPin("000000");
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(main.getString(2131820661), message.getText().toString());
    }
}
