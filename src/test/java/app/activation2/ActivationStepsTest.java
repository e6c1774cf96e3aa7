package app.activation2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static support.TestDevice.dialogTexts;
import static support.TestDevice.settle;
import static support.TestDevice.until;
import static support.TestDevice.shown;

import android.graphics.drawable.BitmapDrawable;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import activation.ActivationManager;
import app.activation.ui.ActivationStepFragment;
import app.auth.PinValidator;
import app.transaction.TransactionLoader;
import app.ui.binding.FormScrollBinding;
import app.ui.binding.ScrollFormBinding;
import app.ui.footer.ScreenFragment;
import com.aldano.photoTan.R;
import com.aldano.photoTan.mvp.activities.main.MainActivity;
import state.ActivationState;
import strings.StringTable;
import support.TestDevice;

/** Set the PIN and activate online through the PIN screen, the bank's answers and the second factor's screen. */
@RunWith(RobolectricTestRunner.class)
public class ActivationStepsTest {
    @Rule
    public final TestDevice device = new TestDevice();

    private static boolean shows(String text) throws InterruptedException {
        return until(() -> dialogTexts().contains(text));
    }

    @Test
    public void pinIsCheckedAndSavedOnlyWhenRepeatedThenOneFactorActivates() throws Exception {
        MainActivity main = device.pinScreen();
        FormScrollBinding form = FormScrollBinding.bind(shown(main).requireView());
        form.loginInput.setText("12");
        form.passwordInput.requestFocus();
        settle();
        assertTrue(dialogTexts(), dialogTexts().contains(main.getString(R.string.error_pin_length)));
        device.submitPin(main, TestDevice.PIN, "482917");
        assertTrue(dialogTexts(), shows(main.getString(R.string.activation_error_invalid_code)));
        assertNotEquals(0, new PinValidator().verify(TestDevice.PIN));

        device.answer(200, device.activationData(3));
        device.answer(200, "{\"Status\":\"Success\"}", StringTable.get(1650), "request-7", "X-CHALLENGES", "{}");
        device.answer(200, "{\"Status\":\"Success\"}");
        device.submitPin(main, TestDevice.PIN, TestDevice.PIN);
        assertTrue("the push offer", until(() -> TestDevice.offer(main) != null));
        assertEquals(ActivationState.ACTIVATED, ActivationManager.getInstance().getState());
        assertEquals(0, new PinValidator().verify(TestDevice.PIN));
        device.skip(2);
        assertEquals("request-7", device.bank.takeRequest().getHeader(StringTable.get(1650)));
    }

    /** Types the key into the second factor's screen and taps its button. */
    private void submitKey(ScrollFormBinding step, String key) throws Exception {
        step.inputField.setText(key);
        step.footer.findViewById(R.id.actionButton).performClick();
        settle();
    }

    @Test
    public void secondFactorShowsTheImageAndKeepsAWrongKeyForRetry() throws Exception {
        MainActivity main = device.pinScreen();
        device.answer(200, device.activationData(3));
        device.answer(200, "{\"Status\":\"Success\"}", StringTable.get(1650), "request-7",
                "X-CHALLENGES", "{\"PhotoTan\":{\"ChallengeImageKey\":\"image-1\",\"ImageCreationChallenge\":\"c\"}}");
        device.answer(200, "{\"Status\":\"Success\",\"AuthorizationImage\":{\"Content\":\"image content\"}}");
        device.submitPin(main, TestDevice.PIN, TestDevice.PIN);
        assertTrue(String.valueOf(shown(main)), until(() -> shown(main) instanceof ActivationStepFragment));
        Fragment screen = shown(main);
        device.connect(screen);
        ScrollFormBinding step = ScrollFormBinding.bind(screen.requireView());
        assertTrue("the image", until(() -> step.logoImage.getDrawable() instanceof BitmapDrawable));

        device.answer(403, "{\"FailedAuthorizations\":[{\"AuthorizationType\":\"PhotoTan\",\"State\":\"WrongAuthorizationKeyOrPassword\"}]}");
        submitKey(step, "1234560");
        assertTrue(dialogTexts(), shows(main.getString(R.string.error_message_incorrect_tan_entered)));
        TransactionLoader pending = TransactionLoader.getInstance();
        assertEquals("request-7", pending.getActivationId());
        ok();
        device.answer(200, "{\"Status\":\"Success\"}");
        submitKey(step, "1234567");
        assertTrue("the push offer", until(() -> TestDevice.offer(main) != null));
        assertEquals(ActivationState.ACTIVATED, ActivationManager.getInstance().getState());
        assertNull(pending.getActivationId());
        device.skip(4);
        assertTrue(device.bank.takeRequest().getHeader("X-KEYS").contains("1234567"));
    }

    /** Taps OK on the dialog on top. */
    private static void ok() throws InterruptedException {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    @Test
    public void anErrorStatusOrHttpFailureShowsItsErrorAndStartsAfresh() throws Exception {
        MainActivity first = device.pinScreen();
        device.answer(200, "{\"Status\":\"GeneralError\"}");
        device.submitPin(first, TestDevice.PIN, TestDevice.PIN);
        assertTrue(dialogTexts(), shows(first.getString(R.string.error_message_general_try_again_later)));
        // the half-done instance is dropped; OK goes back to the activation screen, to scan afresh
        assertEquals(0, ActivationManager.getInstance().getAttempts());
        ok();
        assertTrue(shown(first) instanceof ScreenFragment);

        MainActivity main = device.pinScreen();
        device.answer(500, "");
        device.submitPin(main, TestDevice.PIN, TestDevice.PIN);
        assertTrue(dialogTexts(), shows(main.getString(R.string.error_generic, 500)));
        assertEquals(0, ActivationManager.getInstance().getAttempts());
    }
}
