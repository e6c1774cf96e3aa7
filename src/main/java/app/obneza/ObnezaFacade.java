/*
 * Groups SDK calls by operation: session start, channel and challenge creation, OTP and response
 * generation, authentication, profile loading, time conversion and message parsing. Results come
 * back as the SDK's own types and are returned, not thrown, even where the type is an exception
 * class. Each operation that takes a secret comes as a pair: a text variant that converts a
 * CharSequence to bytes, and a raw variant that takes bytes plus a length. The mode variants
 * differ from the plain ones only in the mode byte and flag they forward. The class keeps no state
 * of its own.
 */
package app.obneza;

import app.sdk.model.ChallengeContext;

import crypto.BufferFactory;

import app.sdk.exceptions.DetailedException;
import app.sdk.exceptions.DualNamedPayloadException;
import app.sdk.exceptions.EncryptedPayloadException;
import app.sdk.exceptions.MessageException;
import app.sdk.exceptions.PayloadException;
import app.sdk.exceptions.ResponseException;
import app.sdk.exceptions.TaggedEncryptedPayloadException;

import com.cyvevex.obneza.sdk.obfuscated.c_2;
import com.cyvevex.obneza.sdk.obfuscated.j_2;
import com.cyvevex.obneza.sdk.obfuscated.k_2;
import com.cyvevex.obneza.sdk.obfuscated.l_2;
import com.cyvevex.obneza.sdk.obfuscated.m_2;
import com.cyvevex.obneza.sdk.obfuscated.n_2;
import com.cyvevex.obneza.sdk.obfuscated.q_2;

/**
 * Static entry points onto the Obneza SDK. Every method forwards straight to the SDK, and the
 * text variants only add byte conversion around the raw call.
 */
public abstract class ObnezaFacade {

    /**
     * Each secret travels with an explicit length; the text variant passes a null array with
     * length 0 when a secret is absent.
     */
    public static PayloadException startSession(byte[] staticData, byte[] dynamicData, byte[] secretBytes, int secretLength, byte[] newSecretBytes, int newSecretLength, String platformId) {
        return l_2.e(staticData, dynamicData, secretBytes, secretLength, newSecretBytes, newSecretLength, platformId);
    }

    public static PayloadException startSessionWithText(byte[] staticData, byte[] dynamicData, CharSequence secret, CharSequence newSecret, String platformId) {
        // Null text gives a null array and length 0; otherwise the length is the text's character
        // count, taken from the CharSequence rather than from the converted array.
        byte[] secretBytes = secret != null ? c_2.e(secret) : null;
        int secretLength = secret != null ? secret.length() : 0;
        byte[] newSecretBytes = newSecret != null ? c_2.e(newSecret) : null;
        int newSecretLength = newSecret != null ? newSecret.length() : 0;
        PayloadException result = startSession(staticData, dynamicData, secretBytes, secretLength, newSecretBytes, newSecretLength, platformId);
        // Both arrays go to q_2.n only after startSession has returned, so the SDK call is
        // finished with them first; null arrays are passed too.
        q_2.n(secretBytes);
        q_2.n(newSecretBytes);
        return result;
    }

    public static long convertTime(long value) {
        return j_2.d(value);
    }

    /**
     * Takes no secret, so there is no text variant.
     */
    public static MessageException createChannel(byte[] staticData, byte[] dynamicData, ChallengeContext challengeContext, String platformId) {
        return m_2.k(staticData, dynamicData, challengeContext, platformId);
    }

    /**
     * Same wrapping as startSessionWithText for one secret: convert, call the raw variant, then
     * pass the array to q_2.n.
     */
    public static DualNamedPayloadException generateOtp(byte[] staticData, byte[] dynamicData, String challenge, CharSequence secret, long timestamp, int applicationIndex, String platformId) {
        byte[] secretBytes = secret != null ? c_2.e(secret) : null;
        int secretLength = secret != null ? secret.length() : 0;
        DualNamedPayloadException result = generateOtpRaw(staticData, dynamicData, challenge, secretBytes, secretLength, timestamp, applicationIndex, platformId);
        q_2.n(secretBytes);
        return result;
    }

    public static DualNamedPayloadException generateOtpRaw(byte[] staticData, byte[] dynamicData, String challenge, byte[] secretBytes, int secretLength, long timestamp, int applicationIndex, String platformId) {
        // The SDK takes timestamp and applicationIndex before the secret, unlike this method's
        // parameter order. The remaining slots are filled with null/false pairs, the challenge
        // with true, and mode (byte) 0 with false.
        return k_2.j(staticData, dynamicData, timestamp, applicationIndex, secretBytes, secretLength, null, false, challenge, true, null, false, platformId, null, false, (byte) 0, false);
    }

    public static DualNamedPayloadException generateOtpWithMode(byte[] staticData, byte[] dynamicData, String challenge, CharSequence secret, long timestamp, int applicationIndex, String platformId, byte mode) {
        byte[] secretBytes = secret != null ? c_2.e(secret) : null;
        int secretLength = secret != null ? secret.length() : 0;
        DualNamedPayloadException result = generateOtpRawWithMode(staticData, dynamicData, challenge, secretBytes, secretLength, timestamp, applicationIndex, platformId, mode);
        q_2.n(secretBytes);
        return result;
    }

    public static DualNamedPayloadException generateOtpRawWithMode(byte[] staticData, byte[] dynamicData, String challenge, byte[] secretBytes, int secretLength, long timestamp, int applicationIndex, String platformId, byte mode) {
        // Differs from generateOtpRaw only by forwarding the caller's mode with the last flag set
        // to true, so mode 0 here is not the same call as generateOtpRaw.
        return k_2.j(staticData, dynamicData, timestamp, applicationIndex, secretBytes, secretLength, null, false, challenge, true, null, false, platformId, null, false, mode, true);
    }

    /**
     * Text wrapper over generateResponseRaw with the same null and length handling as the other
     * text variants.
     */
    public static DualNamedPayloadException generateResponse(byte[] staticData, byte[] dynamicData, ChallengeContext challengeContext, CharSequence secret, long timestamp, int applicationIndex, String platformId) {
        byte[] secretBytes = secret != null ? c_2.e(secret) : null;
        int secretLength = secret != null ? secret.length() : 0;
        DualNamedPayloadException result = generateResponseRaw(staticData, dynamicData, challengeContext, secretBytes, secretLength, timestamp, applicationIndex, platformId);
        q_2.n(secretBytes);
        return result;
    }

    public static DualNamedPayloadException generateResponseRaw(byte[] staticData, byte[] dynamicData, ChallengeContext challengeContext, byte[] secretBytes, int secretLength, long timestamp, int applicationIndex, String platformId) {
        // Mode (byte) 0 with flag false makes this the plain call; generateResponseRawWithMode
        // forwards the caller's mode with true.
        return m_2.c(staticData, dynamicData, challengeContext, secretBytes, secretLength, null, false, timestamp, applicationIndex, platformId, (byte) 0, false);
    }

    public static DualNamedPayloadException generateResponseWithMode(byte[] staticData, byte[] dynamicData, ChallengeContext challengeContext, CharSequence secret, long timestamp, int applicationIndex, String platformId, byte mode) {
        byte[] secretBytes = secret != null ? c_2.e(secret) : null;
        int secretLength = secret != null ? secret.length() : 0;
        DualNamedPayloadException result = generateResponseRawWithMode(staticData, dynamicData, challengeContext, secretBytes, secretLength, timestamp, applicationIndex, platformId, mode);
        q_2.n(secretBytes);
        return result;
    }

    public static DualNamedPayloadException generateResponseRawWithMode(byte[] staticData, byte[] dynamicData, ChallengeContext challengeContext, byte[] secretBytes, int secretLength, long timestamp, int applicationIndex, String platformId, byte mode) {
        return m_2.c(staticData, dynamicData, challengeContext, secretBytes, secretLength, null, false, timestamp, applicationIndex, platformId, mode, true);
    }

    /**
     * Passes null as the third SDK argument; no secret or platform id is involved.
     */
    public static ResponseException loadProfile(byte[] staticData, byte[] dynamicData) {
        return j_2.f(staticData, dynamicData, null);
    }

    /**
     * Delegates to BufferFactory rather than the SDK.
     */
    public static boolean isBlank(CharSequence text) {
        return BufferFactory.isBlank(text);
    }

    /**
     * Text wrapper over authenticateRaw, converting and handing the array to q_2.n as the other
     * text variants do.
     */
    public static EncryptedPayloadException authenticate(byte[] staticData, byte[] dynamicData, ChallengeContext challengeContext, CharSequence secret, String platformId) {
        byte[] secretBytes = secret != null ? c_2.e(secret) : null;
        int secretLength = secret != null ? secret.length() : 0;
        EncryptedPayloadException result = authenticateRaw(staticData, dynamicData, challengeContext, secretBytes, secretLength, platformId);
        q_2.n(secretBytes);
        return result;
    }

    public static EncryptedPayloadException authenticateRaw(byte[] staticData, byte[] dynamicData, ChallengeContext challengeContext, byte[] secretBytes, int secretLength, String platformId) {
        // No mode pair here; only a null/false pair sits between the secret length and platformId.
        return m_2.b(staticData, dynamicData, challengeContext, secretBytes, secretLength, null, false, platformId);
    }

    /**
     * Takes no secret and no static or dynamic data; the context, both values, the mode and the
     * timestamp go straight to the SDK.
     */
    public static TaggedEncryptedPayloadException createChallenge(ChallengeContext challengeContext, String firstValue, String secondValue, byte mode, long timestamp) {
        return m_2.d(challengeContext, firstValue, secondValue, mode, timestamp);
    }

    public static DetailedException parseMessage(String message) {
        return n_2.a(message);
    }

}
