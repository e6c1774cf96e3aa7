package com.aldano.photoTan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.TestDevice.shown;

import android.Manifest;
import android.app.Notification;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.hardware.biometrics.BiometricManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;

import activation.ActivationManager;
import app.activation3.DeactivationFragment;
import app.activation4.PushSettingsFragment;
import app.flags.FlagProvider;
import app.login.LoginFragment;
import app.menu.MenuType;
import app.password.PasswordFragment;
import app.sdk.SdkHolder;
import app.ui.binding.InputFormBinding;
import app.ui.binding.SwitchRowBinding;
import app.ui.binding.ThreeFieldFormBinding;
import app.ui.footer.ScreenFragment;
import com.aldano.photoTan.mvp.activities.main.MainActivity;
import com.aldano.photoTan.mvp.activities.pushsettingsrequest.OpenPushSettingsActivity;
import config.ConfigLoader;
import okhttp3.mockwebserver.RecordedRequest;
import standin.MessageFormat;
import state.ActivationState;
import support.TestDevice;

/** The settings jobs of an activated device, from the drawer's SETTINGS group. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Rule
    public final TestDevice device = new TestDevice();

    private MainActivity main;

    /** Taps the entry in the drawer's SETTINGS group and returns the screen it shows. */
    private Fragment open(MenuType type) throws Exception {
        TestDevice.openSetting(main, type);
        return shown(main);
    }

    /** Types old, new and repeat into the PIN change form, submits, and returns the dialog's text. */
    private String changePin(String oldPin, String newPin, String repeat) throws Exception {
        ThreeFieldFormBinding form = ThreeFieldFormBinding.bind(shown(main).requireView());
        form.thirdInput.setText(oldPin);
        form.secondInput.setText(newPin);
        form.firstInput.setText(repeat);
        form.footer.findViewById(R.id.actionButton).performClick();
        TestDevice.settle();
        String text = TestDevice.dialogMessage();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestDevice.settle();
        return text;
    }

    private boolean activated() {
        return ActivationManager.getInstance().getState() == ActivationState.ACTIVATED;
    }

    @Test
    public void pinChangeRekeysAndRefusesEachFault() throws Exception {
        main = device.mainScreen();
        assertTrue(open(MenuType.PIN_CHANGE) instanceof LoginFragment);
        String[][] refused = {
                {"000000", "135790", "135790", "The PIN is not correct."},
                {TestDevice.PIN, "12", "12", "The PIN is not correct."},
                {TestDevice.PIN, TestDevice.PIN, TestDevice.PIN, "The new PIN must differ from the current one."},
                {TestDevice.PIN, "135790", "135791", "The repeated PIN does not match."},
        };
        for (String[] fault : refused) {
            assertEquals(fault[3], changePin(fault[0], fault[1], fault[2]));
            assertEquals(0, SdkHolder.getInstance().verify(TestDevice.PIN));
        }
        assertEquals("Your PIN has been changed.", changePin(TestDevice.PIN, "135790", "135790"));
        assertEquals(1, SdkHolder.getInstance().verify(TestDevice.PIN));
        // the new PIN gives the instance's codes: challenge/response
        open(MenuType.CHALLENGE_RESPONSE);
        ((TextView) main.findViewById(R.id.input)).setText("4711235");
        main.findViewById(R.id.actionButton).performClick();
        TestDevice.settle();
        long before = System.currentTimeMillis();
        TestDevice.enterPin("135790");
        device.assertTan("4711235", before, ((TextView) main.findViewById(R.id.messageText)).getText().toString());
    }

    @Test
    public void threeWrongPinsInARowLockOutToActivationScreen() throws Exception {
        main = device.mainScreen();
        open(MenuType.PIN_CHANGE);
        changePin("000000", "135790", "135790");
        // a correct PIN resets the miss count (the repeat then refused)
        changePin(TestDevice.PIN, "135790", "135791");
        changePin("111111", "135790", "135790");
        changePin("222222", "135790", "135790");
        assertTrue(activated());
        changePin("333333", "135790", "135790");
        assertFalse(activated());
        assertTrue(shown(main) instanceof ScreenFragment);
    }

    @Test
    public void deactivationWipesAndShowsActivationScreen() throws Exception {
        main = device.mainScreen();
        Fragment screen = open(MenuType.DEACTIVATION);
        assertTrue(screen instanceof DeactivationFragment);
        assertEquals(TestDevice.SERIAL, ((TextView) screen.requireView().findViewById(R.id.amountView)).getText().toString());
        screen.requireView().findViewById(R.id.actionButton).performClick();
        TestDevice.settle();
        assertFalse(activated());
        assertTrue(shown(main) instanceof ScreenFragment);
    }

    @Test
    public void biometricFlagSetAfterPinCheck() throws Exception {
        shadowOf(device.app).grantPermissions(Manifest.permission.USE_BIOMETRIC);
        ((ShadowBiometricManager) Shadow.extract(device.app.getSystemService(BiometricManager.class))).setCanAuthenticate(true);
        main = device.activate();
        // the PIN screen offers biometrics: declined, activation goes on with the flag off
        assertNotNull(ShadowBiometricPrompt.getCurrentPrompt());
        assertNull(TestDevice.offer(main));
        ShadowBiometricPrompt.cancelCurrentSession();
        TestDevice.settle();
        assertFalse(FlagProvider.getInstance().isEnabled());
        TestDevice.offer(main).requireView().findViewById(R.id.negative_button).performClick();
        TestDevice.settle();
        Fragment screen = open(MenuType.BIOMETRY);
        assertTrue(screen instanceof PasswordFragment);
        InputFormBinding form = InputFormBinding.bind(screen.requireView());
        form.inputField.setText("000000");
        form.toggle.setChecked(true);
        TestDevice.settle();
        assertNull(ShadowBiometricPrompt.getCurrentPrompt());
        assertFalse(form.toggle.isChecked());
        form.inputField.setText(TestDevice.PIN);
        form.toggle.setChecked(true);
        TestDevice.settle();
        assertFalse(FlagProvider.getInstance().isEnabled());
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        TestDevice.settle();
        assertTrue(FlagProvider.getInstance().isEnabled());
    }

    /** Push turned on through the app's registration, and the app opened again: on the pending list. */
    private void pushOn() throws Exception {
        device.pushOn(device.activate());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestDevice.settle();
    }

    @Test
    public void deactivationWithPushOnDeregistersFirst() throws Exception {
        pushOn();
        Fragment screen = open(MenuType.DEACTIVATION);
        device.connect(screen);
        String challenge = MessageFormat.transaction(TestDevice.SERIAL, "4711");
        device.answer(200, "{\"Status\":\"Success\",\"AuthorizationChallenge\":\"" + challenge + "\"}");
        device.answer(200, "{\"Status\":\"Success\"}");
        int before = device.bank.getRequestCount();
        long time = System.currentTimeMillis();
        screen.requireView().findViewById(R.id.actionButton).performClick();
        TestDevice.settle();
        device.skip(before);
        assertEquals("/push/deregistration-data", device.bank.takeRequest().getPath());
        RecordedRequest deregistration = device.bank.takeRequest();
        assertEquals("/push/deregistration", deregistration.getPath());
        // signed: the device key's code over the bank's challenge
        JsonObject signed = JsonParser.parseString(deregistration.getBody().readUtf8()).getAsJsonObject();
        assertEquals(challenge, signed.get("AuthorizationChallenge").getAsString());
        device.assertTan("4711", time, signed.get("AuthorizationKey").getAsString());
        assertFalse(activated());
        assertFalse(new ConfigLoader(device.app).isEnabled());
        assertTrue(shown(main) instanceof ScreenFragment);
    }

    @Test
    public void pushSwitchDeregistersAndRegistersWithTheBankAndKeepsPushOnWhenItRefuses() throws Exception {
        pushOn();
        Fragment screen = open(MenuType.PUSH_SETTINGS);
        assertTrue(screen instanceof PushSettingsFragment);
        SwitchRowBinding row = SwitchRowBinding.bind(screen.requireView());
        assertEquals(TestDevice.SERIAL, row.amountView.getText().toString());
        assertTrue(row.toggle.isChecked());
        device.connect(screen);
        String challenge = "{\"Status\":\"Success\",\"AuthorizationChallenge\":\"" + MessageFormat.transaction(TestDevice.SERIAL, "4711") + "\"}";
        // the bank refuses the deregistration: the switch and push stay on
        device.answer(200, challenge);
        device.answer(200, "{\"Status\":\"NotFound\"}");
        row.toggle.setChecked(false);
        TestDevice.settle();
        assertTrue(row.toggle.isChecked());
        assertTrue(new ConfigLoader(device.app).isEnabled());
        assertTrue(TestDevice.dialogTexts().contains(device.app.getString(R.string.push_authorization_not_found)));
        device.answer(200, challenge);
        device.answer(200, "{\"Status\":\"Success\"}");
        row.toggle.setChecked(false);
        TestDevice.settle();
        assertFalse(new ConfigLoader(device.app).isEnabled());
        device.answer(200, challenge);
        device.answer(200, "{\"Status\":\"Success\"}");
        row.toggle.setChecked(true);
        TestDevice.settle();
        assertTrue(new ConfigLoader(device.app).isEnabled());
        device.skip(device.bank.getRequestCount() - 4);
        for (String path : new String[] {"/push/deregistration-data", "/push/deregistration", "/push/registration-data", "/push/registration"}) {
            assertEquals(path, device.bank.takeRequest().getPath());
        }
    }

    @Test
    public void notificationSettingsEntryOpensPushSettings() throws Exception {
        device.pushOn(device.activate());
        Intent entry = new Intent(Intent.ACTION_MAIN).addCategory(Notification.INTENT_CATEGORY_NOTIFICATION_PREFERENCES).setPackage(device.app.getPackageName());
        ResolveInfo target = device.app.getPackageManager().resolveActivity(entry, 0);
        assertEquals(OpenPushSettingsActivity.class.getName(), target.activityInfo.name);
        Robolectric.buildActivity(OpenPushSettingsActivity.class, entry).setup();
        TestDevice.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestDevice.settle();
        Intent next = shadowOf(device.app).getNextStartedActivity();
        main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TestDevice.settle();
        assertTrue(shown(main) instanceof PushSettingsFragment);
    }

    @Test
    public void idleSessionReturnsToAFreshMainScreen() throws Exception {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            main = device.mainScreen();
            open(MenuType.PIN_CHANGE);
            clock.advanceTimeBy(5, TimeUnit.MINUTES);
            TestDevice.settle();
            assertTrue(main.isFinishing());
            assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        } finally {
            RxJavaPlugins.reset();
        }
    }
}
