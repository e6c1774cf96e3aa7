package com.aldano.photoTan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.TestDevice.dialogMessage;
import static support.TestDevice.shown;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.device.ActivationCodeStore;
import app.scanner.ScannerFragment;
import presenter.ActivationPresenter;
import standin.MessageFormat;

/**
 * Scan the activation letter: from the start to the scanner's camera permission (its check asks
 * under a hidden name, so no frame is analysed after it), then what the scan's presenter does with
 * a decoded code.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanLetterTest {

    private static FragmentActivity scanner() throws Exception {
        FragmentActivity main = StartTest.start();
        main.findViewById(R.id.actionButton).performClick();
        StartTest.settle(main);
        return main;
    }

    @Test
    public void okOpensTheScannerWhichAsksForTheCamera() throws Exception {
        FragmentActivity main = scanner();
        assertTrue(shown(main) instanceof ScannerFragment);
        assertEquals("android.permission.CAMERA", shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void licenceLetterStoresItsDeviceCodeAndOpensThePinScreenOtherCodesShowTheirMessage() throws Exception {
        FragmentActivity main = scanner();
        ActivationPresenter presenter = new ActivationPresenter();
        presenter.setView((ScannerFragment) shown(main));

        presenter.activate(MessageFormat.transaction("0012345678", "1234567"));
        StartTest.settle(main);
        assertEquals(main.getString(R.string.expiredTan), dialogMessage());
        presenter.activate("no message");
        StartTest.settle(main);
        assertEquals(main.getString(R.string.invalidTan), dialogMessage());

        String letter = MessageFormat.licenceLetter("0012345678", MessageFormat.random(16));
        presenter.activate(letter);
        StartTest.settle(main);
        assertTrue(MessageFormat.deviceCodeMatches(letter, ActivationCodeStore.getInstance().readValue(ActivationCodeStore.volatileActivationCodeKey)));
        assertTrue(shown(main) instanceof app.activation2.ActivationFragment);
        // the two error dialogs stay, the progress shown while the codes were checked is gone
        assertEquals(2, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
    }
}
