package app.push;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.obneza.access.ObnezaRepositoryFactory;
import com.aldano.photoTan.business.exception.base.ResponseStatusNetworkException;
import com.aldano.photoTan.mvp.model.ObnezaActivation;
import com.aldano.photoTan.network.firebase.FirebaseService;
import okhttp3.mockwebserver.RecordedRequest;
import standin.MessageFormat;
import support.TestDevice;

/** Push registration and deregistration: the bank's challenge signed by the device, with its push handle. */
@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {
    @Rule public final TestDevice device = new TestDevice();

    private ObnezaActivation activated() throws Exception {
        device.activateAndLeave();
        device.skip(device.bank.getRequestCount());
        return ObnezaRepositoryFactory.createRepository().getActivation();
    }

    private static JsonObject body(RecordedRequest request) {
        return JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
    }

    /** The bank's challenge: a message for this serial over challenge 5150. */
    private static String challenge() {
        return MessageFormat.transaction(TestDevice.SERIAL, "5150");
    }

    @Test
    public void registrationSignsTheChallengeAndSendsTheHandle() throws Exception {
        ObnezaActivation activation = activated();
        // the messaging library hands the app its token
        Robolectric.buildService(FirebaseService.class).create().get()
                .handleIntent(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "handle-1"));
        device.answer(200, "{\"Status\":\"Success\",\"AuthorizationChallenge\":\"" + challenge() + "\"}");
        device.answer(200, "{\"Status\":\"Success\"}");
        long before = System.currentTimeMillis();
        new RegistrationService(device.network).register(activation).blockingAwait();

        assertEquals(TestDevice.SERIAL, body(device.bank.takeRequest()).get("PhotoTanLicenseNumber").getAsString());
        JsonObject registration = body(device.bank.takeRequest());
        assertEquals("handle-1", registration.get("DeviceHandle").getAsString());
        device.assertTan("5150", before, registration.get("AuthorizationKey").getAsString());
        assertEquals(challenge(), registration.get("AuthorizationChallenge").getAsString());
    }

    /** Its success, signed, runs in SettingsTest's deactivation with push on. */
    @Test
    public void deregistrationFailsOnTheBanksRefusal() throws Exception {
        ObnezaActivation activation = activated();
        device.answer(200, "{\"Status\":\"Success\",\"AuthorizationChallenge\":\"" + challenge() + "\"}");
        device.answer(200, "{\"Status\":\"NotFound\"}");
        new DeregistrationService(device.network).deregister(activation).test().awaitDone(5, TimeUnit.SECONDS)
                .assertError(ResponseStatusNetworkException.class);
    }
}
