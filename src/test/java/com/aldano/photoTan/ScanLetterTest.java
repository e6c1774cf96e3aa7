package com.aldano.photoTan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.TestDevice.dialogMessage;
import static support.TestDevice.shown;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import app.device.ActivationCodeStore;
import app.scanner.ScannerFragment;
import presenter.ActivationPresenter;
import standin.MessageFormat;
import support.TestDevice;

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

    /** The system's permission screen is answered: camera denied for good. */
    private static void denyCamera(FragmentActivity main) throws Exception {
        Intent ask = shadowOf(main).getNextStartedActivity();
        shadowOf(main).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[] {Manifest.permission.CAMERA})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {PackageManager.PERMISSION_DENIED}));
        StartTest.settle(main);
    }

    /** The user leaves the scanner and comes back to it. */
    private static void leaveAndReturn(FragmentActivity main) throws Exception {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        ReflectionHelpers.callInstanceMethod(main, "performResume", ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "back"));
        StartTest.settle(main);
    }

    @Test
    public void cameraDeniedForGoodGivesRetryDialogWhichOpensTheAppSettings() throws Exception {
        FragmentActivity main = scanner();
        // the first answer finds no listener (the resumed scanner's second ask cancelled the first),
        // so the scanner asks again on return; the next return shows the retry dialog
        denyCamera(main);
        leaveAndReturn(main);
        denyCamera(main);
        leaveAndReturn(main);
        assertEquals(main.getString(R.string.dialog_text_object_error_protocol), dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StartTest.settle(main);
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + main.getPackageName(), settings.getDataString());
    }

    @Test
    public void licenceLetterStoresItsDeviceCodeAndOpensThePinScreenOtherCodesShowTheirMessage() throws Exception {
        FragmentActivity main = scanner();
        // the scan's presenter that the scanner created
        ActivationPresenter presenter = (ActivationPresenter) TestDevice.field(shown(main), "currentPanel");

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
