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
import appbase.BaseApplication;
import device.DeviceInfoProvider;
import obneza.ObnezaInitializer;

/** The PIN check counts misses in a row and locks out on the third. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PinValidatorTest.TestApplication.class)
public class PinValidatorTest {

    /** The app's application base, without the start chain. */
    public static class TestApplication extends BaseApplication {
    }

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
            fail("the third miss in a row must lock out");
        } catch (LockoutException expected) {
            // the saved PIN went with the lockout
            assertEquals(1, validator.verify("482916"));
        }
    }
}
