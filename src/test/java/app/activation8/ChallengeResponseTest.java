package app.activation8;

import static support.TestDevice.dialogMessage;
import static support.TestDevice.enterPin;
import static org.junit.Assert.assertEquals;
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
        long before = System.currentTimeMillis();
        enterPin(TestDevice.PIN);
        // the response is the time-step code of the device key over the challenge
        device.assertTan("4711235", before, ((TextView) main.findViewById(R.id.messageText)).getText().toString());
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
        assertEquals(main.getString(R.string.error_invalid_code), dialogMessage());
    }
}
