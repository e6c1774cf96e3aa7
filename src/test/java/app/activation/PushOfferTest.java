package app.activation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.TestDevice.settle;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.comparators.PendingTransactionFragment;
import app.scanner.PlayStoreFragment;
import com.aldano.photoTan.R;
import com.aldano.photoTan.network.firebase.FirebaseService;
import config.ConfigLoader;
import standin.MessageFormat;
import support.TestDevice;

/**
 * Offer push after activation: the just activated device's main screen offers it, saying what OK
 * turns on; skip goes on to the scanning screen; activate asks for notifications, then registers
 * with the bank: push is on.
 */
@RunWith(RobolectricTestRunner.class)
public class PushOfferTest {
    @Rule
    public final TestDevice device = new TestDevice();

    private FragmentActivity main;
    private ActivationDialogFragment offer;

    private void offer() throws Exception {
        main = device.activate();
        offer = TestDevice.offer(main);
    }

    @Test
    public void offerSaysWhatOkTurnsOnAndSkipGoesOnToTheScanningScreen() throws Exception {
        offer();
        assertTrue(TestDevice.texts(offer.requireView()).startsWith(
                main.getString(R.string.push_settings_title) + "|" + main.getString(R.string.push_offer_message) + "|"));
        offer.requireView().findViewById(R.id.negative_button).performClick();
        settle();
        assertNull(offer.getDialog());
        assertTrue(TestDevice.shown(main) instanceof PlayStoreFragment);
    }

    @Test
    public void activateAsksForNotificationsThenRegistersWithTheBank() throws Exception {
        offer();
        device.skip(3);
        // the messaging library hands the app its token; the bank answers with its challenge
        Robolectric.buildService(FirebaseService.class).create().get()
                .handleIntent(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "handle-1"));
        String challenge = MessageFormat.transaction(TestDevice.SERIAL, "5150");
        device.answer(200, "{\"Status\":\"Success\",\"AuthorizationChallenge\":\"" + challenge + "\"}");
        device.answer(200, "{\"Status\":\"Success\"}");
        device.connect(offer);
        long before = System.currentTimeMillis();

        offer.requireView().findViewById(R.id.positive_button).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        shadowOf(main.getApplication()).grantPermissions(request.requestedPermissions);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        settle();

        assertEquals(TestDevice.SERIAL, body().get("PhotoTanLicenseNumber").getAsString());
        JsonObject registration = body();
        assertEquals("handle-1", registration.get("DeviceHandle").getAsString());
        device.assertTan("5150", before, registration.get("AuthorizationKey").getAsString());
        settle();
        // the offer is done: closed, push on, the pending list shown
        assertNull(offer.getDialog());
        assertTrue(new ConfigLoader(main).isEnabled());
        assertTrue(TestDevice.shown(main) instanceof PendingTransactionFragment);
    }

    private JsonObject body() throws InterruptedException {
        return JsonParser.parseString(device.bank.takeRequest().getBody().readUtf8()).getAsJsonObject();
    }
}
