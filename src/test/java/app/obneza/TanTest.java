package app.obneza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

import app.sdk.exceptions.DualNamedPayloadException;
import app.sdk.exceptions.EncryptedPayloadException;
import app.sdk.exceptions.TaggedEncryptedPayloadException;
import standin.MessageFormat;

/** A TAN over a challenge is the same for the same key, challenge and time step, and differs otherwise. */
public class TanTest {
    private static final String SERIAL = "0012345678";

    /** An activated instance: {static vector, dynamic vector}. */
    private static byte[][] activate(byte[] deviceKey) {
        byte[] licenceSecret = MessageFormat.random(16);
        String letter = MessageFormat.licenceLetter(SERIAL, licenceSecret);
        TaggedEncryptedPayloadException pre = ObnezaFacade.createChallenge(ObnezaFacade.parseMessage(letter).getDetail(), null, "device-1", (byte) 0, 0L);
        String challenge = MessageFormat.instanceActivation(SERIAL, licenceSecret, pre.getTag(), 3, deviceKey);
        EncryptedPayloadException act = ObnezaFacade.authenticate(pre.getPayload(), pre.getData(), ObnezaFacade.parseMessage(challenge).getDetail(), null, "device-1");
        assertEquals(0, act.getCode());
        return new byte[][] {act.getPayload(), act.getData()};
    }

    private static String tan(byte[][] instance, String challenge, long offset) {
        String tx = MessageFormat.transaction(SERIAL, challenge, "Amount", "10.00 EUR");
        DualNamedPayloadException r = ObnezaFacade.generateResponse(instance[0], instance[1], ObnezaFacade.parseMessage(tx).getDetail(), null, offset, 1, "device-1");
        assertEquals(0, r.getCode());
        return r.getFirst();
    }

    @Test
    public void tanDependsOnKeyChallengeAndTimeStep() {
        byte[] key = MessageFormat.random(16);
        byte[][] instance = activate(key);
        byte[][] sameKey = activate(key);
        byte[][] otherKey = activate(MessageFormat.random(16));
        // an offset that puts "now" in the middle of a 30 s time step
        long now = System.currentTimeMillis() / 1000;
        long offset = 15 - now % 30;
        long step = (now + offset) / 30;

        String tan = tan(instance, "4711", offset);
        assertEquals(MessageFormat.tan(key, "4711", step, 8), tan);
        assertEquals(tan, tan(instance, "4711", offset));
        assertEquals(tan, tan(sameKey, "4711", offset));
        assertNotEquals(tan, tan(otherKey, "4711", offset));
        assertNotEquals(tan, tan(instance, "4712", offset));
        assertNotEquals(tan, tan(instance, "4711", offset + 30));
    }
}
