package app.scanner;

import static support.TestDevice.texts;
import static support.TestDevice.dialogTexts;
import static support.TestDevice.enterPin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.TestDevice.settle;
import static support.TestDevice.shown;
import static support.TestDevice.transactionCode;

import android.Manifest;
import android.hardware.biometrics.BiometricManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;

import activation.ActivationManager;
import app.transaction.TransactionFragment;
import com.aldano.photoTan.R;
import standin.MessageFormat;
import state.ActivationState;
import support.TestDevice;

/** A scanned transaction code on an activated device: the screen, the TAN, the PIN and the codes it refuses. */
@RunWith(RobolectricTestRunner.class)
public class TransactionScanTest {
    @Rule public final TestDevice device = new TestDevice();

    private FragmentActivity main;

    private static final String PAIRS = "Transfer&Amount~10.00+EUR&Reference~A=1";

    /** The activated device's main screen (the scanner), and the code handed on as a scan hands it. */
    private void scan(String code) throws Exception {
        main = main == null ? device.mainScreen() : main;
        ((PlayStoreFragment) shown(main)).currentPanel.activate(code);
        settle();
    }

    /** The TAN shown is the time-step code of the device key over the challenge; the footer closes. */
    private void assertTan(long before) {
        device.assertTan("4711", before, ((TextView) main.findViewById(R.id.transactionSubtitle)).getText().toString());
        assertEquals(main.getString(R.string.button_cancel), ((TextView) main.findViewById(R.id.actionButton)).getText().toString());
    }

    @Test
    public void scannedCodeShowsTransactionAndPinGivesTan() throws Exception {
        scan(transactionCode("4711", "000010", PAIRS));
        assertTrue(shown(main) instanceof TransactionFragment);
        assertEquals("Amount|10.00 EUR|Reference|A=1|", texts(main.findViewById(R.id.dataTable)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.noteView).getVisibility());
        long before = System.currentTimeMillis();
        main.findViewById(R.id.actionButton).performClick();
        settle();
        enterPin(TestDevice.PIN);
        assertTan(before);
        // Close: back to the scanner
        main.findViewById(R.id.actionButton).performClick();
        settle();
        assertTrue(shown(main) instanceof PlayStoreFragment);
    }

    @Test
    public void codeWithoutPinFlagGivesTanAtOnce() throws Exception {
        long before = System.currentTimeMillis();
        scan(transactionCode("4711", "000000", PAIRS));
        assertTan(before);
    }

    @Test
    public void biometricsAcceptedAtActivationGiveTan() throws Exception {
        shadowOf(device.app).grantPermissions(Manifest.permission.USE_BIOMETRIC);
        ((ShadowBiometricManager) Shadow.extract(device.app.getSystemService(BiometricManager.class))).setCanAuthenticate(true);
        main = device.activate();
        // the PIN screen offers biometrics: accepted, then the push offer skipped
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        TestDevice.until(() -> TestDevice.offer(main) != null);
        TestDevice.offer(main).requireView().findViewById(R.id.negative_button).performClick();
        settle();
        scan(transactionCode("4711", "000010", PAIRS));
        long before = System.currentTimeMillis();
        main.findViewById(R.id.actionButton).performClick();
        settle();
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        settle();
        assertTan(before);
    }

    @Test
    public void wrongPinRetriesAndThirdLocks() throws Exception {
        scan(transactionCode("4711", "000010", PAIRS));
        main.findViewById(R.id.actionButton).performClick();
        settle();
        for (int miss = 1; miss <= 2; miss++) {
            enterPin("000000");
            assertTrue(dialogTexts(), dialogTexts().contains(main.getString(R.string.editTAN_pin_wrong)));
            ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
            settle();
        }
        enterPin("000000");
        assertTrue(dialogTexts(), dialogTexts().contains(main.getString(R.string.error_message_423_ext)));
        assertEquals(ActivationState.NOT_ACTIVATED, ActivationManager.getInstance().getState());
    }

    @Test
    public void codesTheScreenCannotShowGiveTheirDialogs() throws Exception {
        scan(MessageFormat.deactivation(TestDevice.SERIAL, 2));
        assertTrue(dialogTexts(), dialogTexts().contains(main.getString(R.string.backendServerError)));
        ((PlayStoreFragment) shown(main)).currentPanel.activate(device.letter);
        settle();
        assertTrue(dialogTexts(), dialogTexts().contains(main.getString(R.string.blockedTan)));
        ((PlayStoreFragment) shown(main)).currentPanel.activate(MessageFormat.licenceLetter("0087654321", MessageFormat.random(16)));
        settle();
        assertTrue(dialogTexts(), dialogTexts().contains(main.getString(R.string.backendTimeout)));
        // a code for a newer app: the update dialog
        ((PlayStoreFragment) shown(main)).currentPanel.activate(transactionCode("4711", "400010", PAIRS));
        settle();
        assertTrue(dialogTexts(), dialogTexts().contains(main.getString(R.string.scan_other_app_message)));
        assertTrue(shown(main) instanceof PlayStoreFragment);
    }
}
