/*
 * STAND-IN for the absent vendor kernel class of this name: activation and secure channel, in
 * the format of standin.MessageFormat.
 *   d: licence letter -> new instance (static vector with serial, licence secret, nonce) and the
 *      device code (tag) that the letter's serial and secret check;
 *   b: instance-activation message -> the device key is decrypted into the static vector, and a
 *      secret handed in becomes the instance's password;
 *   c: response to a message: activation signature (instance activation) or TAN (transaction);
 *   k: decrypts a secure message to the device key.
 */
package com.cyvevex.obneza.sdk.obfuscated;

import app.sdk.exceptions.DualNamedPayloadException;
import app.sdk.exceptions.EncryptedPayloadException;
import app.sdk.exceptions.MessageException;
import app.sdk.exceptions.TaggedEncryptedPayloadException;
import app.sdk.model.ChallengeContext;
import standin.InstanceRecord;
import standin.MessageFormat;

public final class m_2 {
    /** The message is of another kind than the call needs. */
    public static final int WRONG_MESSAGE = -4075;
    /** The message is for another serial or another device code. */
    public static final int WRONG_INSTANCE = -4076;
    /** The message's MAC does not check. */
    public static final int INTEGRITY = -4077;

    private m_2() {
    }

    /** Preactivation from a licence letter; the tag is the device code. */
    public static TaggedEncryptedPayloadException d(ChallengeContext message, String activationKey, String platformId, byte mode, long timestamp) {
        if (message == null || !MessageFormat.LICENCE.equals(message.getKind())) {
            return new TaggedEncryptedPayloadException(WRONG_MESSAGE);
        }
        byte[] secret;
        try {
            secret = MessageFormat.unhex(message.getField(2));
        } catch (IllegalArgumentException e) {
            return new TaggedEncryptedPayloadException(n_2.INVALID_MESSAGE);
        }
        byte[] nonce = MessageFormat.random(8);
        String deviceCode = MessageFormat.deviceCode(message.serialNumber, secret, nonce);
        InstanceRecord record = new InstanceRecord()
                .put("serial", message.serialNumber)
                .putBytes("licenceSecret", secret)
                .put("deviceCode", deviceCode)
                .put("activationId", deviceCode.substring(0, 16))
                .put("platform", platformId)
                .put("protection", Byte.toString(mode));
        InstanceRecord state = new InstanceRecord().put("counter", "0");
        return new TaggedEncryptedPayloadException(0, 0, record.bytes(), state.bytes(), deviceCode);
    }

    /** Instance activation: payload = static vector with the device key, data = dynamic vector. */
    public static EncryptedPayloadException b(byte[] staticData, byte[] dynamicData, ChallengeContext message, byte[] secretBytes, int secretLength, byte[] unused1, boolean unused2, String platformId) {
        if (message == null || !MessageFormat.INSTANCE.equals(message.getKind())) {
            return new EncryptedPayloadException(WRONG_MESSAGE);
        }
        InstanceRecord record = InstanceRecord.read(staticData);
        byte[] secret = record.getBytes("licenceSecret");
        if (secret == null || !message.serialNumber.equals(record.get("serial"))
                || (record.get("platform") != null && !record.get("platform").equals(platformId))) {
            return new EncryptedPayloadException(WRONG_INSTANCE);
        }
        byte[] deviceKey;
        try {
            deviceKey = MessageFormat.openInstanceActivation(message.getParts(), secret, record.get("deviceCode"));
        } catch (IllegalArgumentException e) {
            deviceKey = null;
        }
        if (deviceKey == null) {
            return new EncryptedPayloadException(INTEGRITY);
        }
        record.putBytes("deviceKey", deviceKey).put("sequence", message.getField(2));
        // the secret handed in with the activation becomes the instance's password
        InstanceRecord state = InstanceRecord.read(dynamicData);
        if (secretBytes != null) {
            state.put("password", k_2.passwordHash(staticData, secretBytes));
        }
        EncryptedPayloadException result = new EncryptedPayloadException(0, 0, state.bytes(), 0);
        result.setPayload(record.bytes());
        return result;
    }

    /**
     * Response to a parsed message. Instance activation: first = activation signature. Transaction:
     * first = TAN over its challenge at now + timestamp. second = the message's serial
     * (instance activation) or the challenge (transaction).
     */
    public static DualNamedPayloadException c(byte[] staticData, byte[] dynamicData, ChallengeContext message, byte[] secretBytes, int secretLength, byte[] unused1, boolean unused2, long timestamp, int applicationIndex, String platformId, byte mode, boolean modeGiven) {
        InstanceRecord record = InstanceRecord.read(staticData);
        byte[] deviceKey = record.getBytes("deviceKey");
        if (deviceKey == null) {
            return new DualNamedPayloadException(k_2.NOT_ACTIVATED);
        }
        if (message == null || !message.serialNumber.equals(record.get("serial"))) {
            return new DualNamedPayloadException(WRONG_INSTANCE);
        }
        if (MessageFormat.INSTANCE.equals(message.getKind())) {
            int sequence = record.getInt("sequence");
            return new DualNamedPayloadException(0, 0, dynamicData, sequence,
                    MessageFormat.activationSignature(deviceKey, message.serialNumber, sequence), message.serialNumber);
        }
        if (MessageFormat.TRANSACTION.equals(message.getKind())) {
            return k_2.j(staticData, dynamicData, timestamp, applicationIndex, secretBytes, secretLength, null, false,
                    message.getField(2), true, null, false, platformId, null, false, mode, modeGiven);
        }
        return new DualNamedPayloadException(WRONG_MESSAGE);
    }

    /** Secure channel: the plain text of a secure message for this instance. */
    public static MessageException k(byte[] staticData, byte[] dynamicData, ChallengeContext message, String platformId) {
        if (message == null || !MessageFormat.SECURE.equals(message.getKind())) {
            return new MessageException(WRONG_MESSAGE);
        }
        InstanceRecord record = InstanceRecord.read(staticData);
        byte[] deviceKey = record.getBytes("deviceKey");
        if (deviceKey == null || !message.serialNumber.equals(record.get("serial"))) {
            return new MessageException(WRONG_INSTANCE);
        }
        String text;
        try {
            text = MessageFormat.openSecureMessage(message.getParts(), deviceKey);
        } catch (IllegalArgumentException | IllegalStateException e) {
            text = null;
        }
        return text == null ? new MessageException(INTEGRITY) : new MessageException(0, text);
    }
}
