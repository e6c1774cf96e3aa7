package app.activation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.TestDevice.settle;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.scanner.PlayStoreFragment;
import com.aldano.photoTan.R;
import com.aldano.photoTan.mvp.activities.main.MainActivity;
import support.TestDevice;

/**
 * Offer push after activation: the just activated device's main screen offers it; skip goes on to
 * the scanning screen; activate asks for notifications, then the registration asks the
 * connectivity service (a hidden name, so no network) and offers the choice dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class PushOfferTest {
    @Rule
    public final TestDevice device = new TestDevice();

    private FragmentActivity main;
    private ActivationDialogFragment offer;

    private void offer() throws Exception {
        device.activate();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        offer = (ActivationDialogFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof ActivationDialogFragment).findFirst().orElse(null);
    }

    @Test
    public void skipGoesOnToTheScanningScreen() throws Exception {
        offer();
        offer.requireView().findViewById(R.id.negative_button).performClick();
        settle();
        assertNull(offer.getDialog());
        assertTrue(TestDevice.shown(main) instanceof PlayStoreFragment);
    }

    @Test
    public void activateAsksForNotificationsThenRegistrationFindsNoNetwork() throws Exception {
        offer();
        offer.requireView().findViewById(R.id.positive_button).performClick();
        settle();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        shadowOf(main.getApplication()).grantPermissions(request.requestedPermissions);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        settle();
        assertEquals(main.getString(R.string.dlg_txt_warning), TestDevice.dialogMessage());
    }
}
