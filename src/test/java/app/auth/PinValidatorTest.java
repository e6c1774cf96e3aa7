package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.errors.LockoutException;
import device.DeviceInfoProvider;
import obneza.ObnezaInitializer;

/** The PIN check counts misses in a row and locks out on the third. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PinValidatorTest {

    @Test
    public void thirdMissInARowLocksOut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the device's own id, as a real device has one
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c21d4e8b706");
        new ObnezaInitializer(app).initialize();
        DeviceInfoProvider.getInstance().save("482916");

        PinValidator validator = new PinValidator();
        assertEquals(1, validator.verify("000000"));
        assertEquals(0, validator.verify("482916"));
        assertEquals(1, validator.verify("000000"));
        assertEquals(2, validator.verify("111111"));
        try {
            validator.verify("222222");
            fail("third miss in a row must lock out");
        } catch (LockoutException expected) {
            // the saved PIN is gone with the lockout
            assertEquals(1, validator.verify("482916"));
        }
    }
}
