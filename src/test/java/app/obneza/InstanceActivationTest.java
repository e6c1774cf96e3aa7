package app.obneza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.sdk.exceptions.DetailedException;
import app.sdk.exceptions.ResponseException;
import app.sdk.exceptions.TaggedEncryptedPayloadException;
import standin.MessageFormat;

/** Activating an instance from a licence letter gives a device code that the letter's serial checks. */
public class InstanceActivationTest {

    @Test
    public void deviceCodeFromLicenceLetterChecksAgainstItsSerial() {
        byte[] licenceSecret = MessageFormat.random(16);
        String letter = MessageFormat.licenceLetter("0012345678", licenceSecret);

        DetailedException parsed = ObnezaFacade.parseMessage(letter);
        assertEquals(0, parsed.getCode());
        TaggedEncryptedPayloadException instance = ObnezaFacade.createChallenge(parsed.getDetail(), null, "device-1", (byte) 0, 0L);
        assertEquals(0, instance.getCode());
        String deviceCode = instance.getTag();
        assertNotNull(deviceCode);

        assertTrue(MessageFormat.deviceCodeMatches(letter, deviceCode));
        assertFalse(MessageFormat.deviceCodeMatches(MessageFormat.licenceLetter("0012345679", licenceSecret), deviceCode));
        assertFalse(MessageFormat.deviceCodeMatches(MessageFormat.licenceLetter("0012345678", MessageFormat.random(16)), deviceCode));

        ResponseException profile = ObnezaFacade.loadProfile(instance.getPayload(), instance.getData());
        assertEquals("0012345678", profile.getHeader().getName());
        // a damaged letter is no message at all
        assertEquals(-4074, ObnezaFacade.parseMessage(letter.replace("0012345678", "0012345670")).getCode());
    }
}
