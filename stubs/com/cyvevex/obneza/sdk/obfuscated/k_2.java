/*
 * STAND-IN for the absent vendor kernel class of this name: the one-time password (TAN) over a
 * challenge with the instance's device key and the current time step (standin.MessageFormat.tan).
 */
package com.cyvevex.obneza.sdk.obfuscated;

import java.nio.charset.StandardCharsets;

import app.sdk.exceptions.DualNamedPayloadException;
import standin.InstanceRecord;
import standin.MessageFormat;

public final class k_2 {
    /** Result code when the instance has no device key yet. */
    public static final int NOT_ACTIVATED = -4079;

    private k_2() {
    }

    /**
     * OTP over challenge at the time step of now + timestamp (seconds). The digits come from the
     * profile; first = OTP, second = the challenge; flags = use counter, offset = sequence.
     */
    public static DualNamedPayloadException j(byte[] staticData, byte[] dynamicData, long timestamp, int applicationIndex,
            byte[] secretBytes, int secretLength, byte[] unused1, boolean unused2, String challenge, boolean challengeGiven,
            byte[] unused3, boolean unused4, String platformId, byte[] unused5, boolean unused6, byte mode, boolean modeGiven) {
        InstanceRecord record = InstanceRecord.read(staticData);
        InstanceRecord state = InstanceRecord.read(dynamicData);
        byte[] deviceKey = record.getBytes("deviceKey");
        if (deviceKey == null) {
            return new DualNamedPayloadException(NOT_ACTIVATED);
        }
        if (!passwordMatches(staticData, state, secretBytes)) {
            return new DualNamedPayloadException(l_2.WRONG_PASSWORD, state.getInt("counter"), dynamicData, record.getInt("sequence"), null, null);
        }
        String otp = MessageFormat.tan(deviceKey, challenge == null ? "" : challenge, j_2.timeStep(timestamp), InstanceRecord.DIGITS);
        int counter = state.getInt("counter") + 1;
        state.put("counter", Integer.toString(counter));
        return new DualNamedPayloadException(0, counter, state.bytes(), record.getInt("sequence"), otp, challenge);
    }

    /** True when no password is set or the secret hashes to the stored one. */
    static boolean passwordMatches(byte[] staticData, InstanceRecord state, byte[] secretBytes) {
        String stored = state.get("password");
        return stored == null || (secretBytes != null && stored.equals(passwordHash(staticData, secretBytes)));
    }

    static String passwordHash(byte[] staticData, byte[] secretBytes) {
        byte[] salt = (InstanceRecord.read(staticData).get("serial") + "|").getBytes(StandardCharsets.UTF_8);
        byte[] input = new byte[salt.length + secretBytes.length];
        System.arraycopy(salt, 0, input, 0, salt.length);
        System.arraycopy(secretBytes, 0, input, salt.length, secretBytes.length);
        return MessageFormat.hex(MessageFormat.sha256(input));
    }
}
