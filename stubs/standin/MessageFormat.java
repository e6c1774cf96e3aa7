/*
 * STAND-IN (not vendor code). The one definition of the message format that the stand-in kernel
 * (com.cyvevex.obneza.sdk.obfuscated.*), MessageContentExtractor, the backend stand-in and the
 * tests share. The vendor's own format is not in the project; this one is made up and does real
 * crypto (javax.crypto) over its inputs.
 *
 * A message is text:  KIND;field;field;...;CHECK
 *   fields are percent-encoded (UTF-8), CHECK = first 8 hex digits of SHA-256 over everything
 *   before the last ';'. A wrong CHECK or an unknown KIND makes the message unreadable.
 *   LA1;serial;licenceSecretHex                      licence-activation letter (scanned)
 *   IA1;serial;sequence;ivHex;encryptedDeviceKeyHex;macHex   instance-activation challenge:
 *        the bank's answer to a device code; the device key is AES-encrypted under a key made
 *        from the licence secret and the device code's nonce, MAC'd with the licence secret
 *   TX1;serial;challenge;dataField;dataField...      transaction code (TAN over challenge)
 *   DA1;serial;sequence                              deactivation
 *   SM1;serial;ivHex;cipherHex;macHex                secure message, encrypted to the device key
 * Device code (answer to a licence letter): nonceHex(16) + checkHex(8), check = HMAC-SHA256 of
 *   ("DC" | serial | nonce) under the licence secret, so the serial's secret checks it.
 * Activation signature: 7 digits of HMAC-SHA256(deviceKey, "SG" | serial | sequence).
 * TAN: digits of HMAC-SHA256(deviceKey, timeStep(8 bytes) | challenge), dynamic truncation.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class MessageFormat {
    public static final String LICENCE = "LA1";
    public static final String INSTANCE = "IA1";
    public static final String TRANSACTION = "TX1";
    public static final String DEACTIVATION = "DA1";
    public static final String SECURE = "SM1";

    public static final int SIGNATURE_DIGITS = 7;

    private static final SecureRandom RANDOM = new SecureRandom();

    private MessageFormat() {
    }

    /** A message split into kind and fields; null when the text is no readable message. */
    public static String[] split(String message) {
        if (message == null) {
            return null;
        }
        String text = message.trim();
        int last = text.lastIndexOf(';');
        if (last <= 0 || !check(text.substring(0, last)).equalsIgnoreCase(text.substring(last + 1))) {
            return null;
        }
        String[] parts = text.substring(0, last).split(";", -1);
        String kind = parts[0];
        int min = LICENCE.equals(kind) ? 3 : INSTANCE.equals(kind) ? 6 : TRANSACTION.equals(kind) ? 3
                : DEACTIVATION.equals(kind) ? 3 : SECURE.equals(kind) ? 5 : -1;
        if (min < 0 || parts.length < min) {
            return null;
        }
        for (int i = 1; i < parts.length; i++) {
            parts[i] = URLDecoder.decode(parts[i], StandardCharsets.UTF_8);
        }
        return parts;
    }

    public static String compose(String kind, String... fields) {
        StringBuilder body = new StringBuilder(kind);
        for (String field : fields) {
            body.append(';').append(URLEncoder.encode(field, StandardCharsets.UTF_8));
        }
        return body + ";" + check(body.toString());
    }

    private static String check(String body) {
        return hex(sha256(body.getBytes(StandardCharsets.UTF_8))).substring(0, 8);
    }

    /* ---- messages the bank side writes (backend stand-in, tests) ---- */

    public static String licenceLetter(String serial, byte[] licenceSecret) {
        return compose(LICENCE, serial, hex(licenceSecret));
    }

    public static String transaction(String serial, String challenge, String... dataFields) {
        String[] fields = new String[dataFields.length + 2];
        fields[0] = serial;
        fields[1] = challenge;
        System.arraycopy(dataFields, 0, fields, 2, dataFields.length);
        return compose(TRANSACTION, fields);
    }

    public static String deactivation(String serial, int sequence) {
        return compose(DEACTIVATION, serial, Integer.toString(sequence));
    }

    /** The bank's answer to a device code; null when the device code does not check against the serial's secret. */
    public static String instanceActivation(String serial, byte[] licenceSecret, String deviceCode, int sequence, byte[] deviceKey) {
        if (!deviceCodeMatches(serial, licenceSecret, deviceCode)) {
            return null;
        }
        byte[] iv = random(16);
        byte[] encrypted = aes(Cipher.ENCRYPT_MODE, transportKey(licenceSecret, deviceCode), iv, deviceKey);
        String ivHex = hex(iv);
        String encHex = hex(encrypted);
        String mac = hex(hmac(licenceSecret, text(INSTANCE, serial, Integer.toString(sequence), ivHex, encHex)));
        return compose(INSTANCE, serial, Integer.toString(sequence), ivHex, encHex, mac);
    }

    public static String secureMessage(String serial, byte[] deviceKey, String plainText) {
        byte[] iv = random(16);
        String ivHex = hex(iv);
        String cipherHex = hex(aes(Cipher.ENCRYPT_MODE, channelKey(deviceKey), iv, plainText.getBytes(StandardCharsets.UTF_8)));
        String mac = hex(hmac(deviceKey, text(SECURE, serial, ivHex, cipherHex)));
        return compose(SECURE, serial, ivHex, cipherHex, mac);
    }

    /* ---- the device side (stand-in kernel) ---- */

    public static String deviceCode(String serial, byte[] licenceSecret, byte[] nonce) {
        return hex(nonce) + hex(hmac(licenceSecret, text("DC", serial, hex(nonce)))).substring(0, 8);
    }

    public static boolean deviceCodeMatches(String serial, byte[] licenceSecret, String deviceCode) {
        if (deviceCode == null || deviceCode.length() != 24) {
            return false;
        }
        return deviceCode.equalsIgnoreCase(deviceCode(serial, licenceSecret, unhex(deviceCode.substring(0, 16))));
    }

    /** Checks a device code against the serial and secret of the licence letter it answers. */
    public static boolean deviceCodeMatches(String licenceLetter, String deviceCode) {
        String[] parts = split(licenceLetter);
        return parts != null && LICENCE.equals(parts[0]) && deviceCodeMatches(parts[1], unhex(parts[2]), deviceCode);
    }

    /** The device key out of an instance-activation message, or null when its MAC or the device code does not fit. */
    public static byte[] openInstanceActivation(String[] parts, byte[] licenceSecret, String deviceCode) {
        byte[] mac = hmac(licenceSecret, text(INSTANCE, parts[1], parts[2], parts[3], parts[4]));
        if (!MessageDigest.isEqual(mac, unhex(parts[5]))) {
            return null;
        }
        try {
            return aes(Cipher.DECRYPT_MODE, transportKey(licenceSecret, deviceCode), unhex(parts[3]), unhex(parts[4]));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The plain text of a secure message, or null when it is not for this device key. */
    public static String openSecureMessage(String[] parts, byte[] deviceKey) {
        byte[] mac = hmac(deviceKey, text(SECURE, parts[1], parts[2], parts[3]));
        if (!MessageDigest.isEqual(mac, unhex(parts[4]))) {
            return null;
        }
        return new String(aes(Cipher.DECRYPT_MODE, channelKey(deviceKey), unhex(parts[2]), unhex(parts[3])), StandardCharsets.UTF_8);
    }

    public static String activationSignature(byte[] deviceKey, String serial, int sequence) {
        return digits(hmac(deviceKey, text("SG", serial, Integer.toString(sequence))), SIGNATURE_DIGITS);
    }

    public static String tan(byte[] deviceKey, String challenge, long timeStep, int digits) {
        byte[] data = challenge.getBytes(StandardCharsets.UTF_8);
        byte[] input = ByteBuffer.allocate(8 + data.length).putLong(timeStep).put(data).array();
        return digits(hmac(deviceKey, input), digits);
    }

    /* ---- primitives ---- */

    private static byte[] transportKey(byte[] licenceSecret, String deviceCode) {
        return Arrays.copyOf(hmac(licenceSecret, text("IK", deviceCode.substring(0, 16).toUpperCase())), 16);
    }

    private static byte[] channelKey(byte[] deviceKey) {
        return Arrays.copyOf(hmac(deviceKey, "SC".getBytes(StandardCharsets.UTF_8)), 16);
    }

    private static byte[] text(String... parts) {
        return String.join("|", parts).getBytes(StandardCharsets.UTF_8);
    }

    private static String digits(byte[] mac, int digits) {
        int offset = mac[mac.length - 1] & 0x0f;
        long value = ByteBuffer.wrap(mac, offset, 8).getLong() & Long.MAX_VALUE;
        StringBuilder s = new StringBuilder(Long.toString(value));
        while (s.length() < digits) {
            s.insert(0, '0');
        }
        return s.substring(s.length() - digits);
    }

    public static byte[] hmac(byte[] key, byte[] data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.length == 0 ? new byte[1] : key, "HmacSHA256"));
            return mac.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static byte[] sha256(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] aes(int mode, byte[] key, byte[] iv, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static byte[] random(int length) {
        byte[] bytes = new byte[length];
        RANDOM.nextBytes(bytes);
        return bytes;
    }

    public static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }

    public static byte[] unhex(String hex) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i + 1 < hex.length(); i += 2) {
            int hi = Character.digit(hex.charAt(i), 16);
            int lo = Character.digit(hex.charAt(i + 1), 16);
            if (hi < 0 || lo < 0) {
                throw new IllegalArgumentException("not hex");
            }
            out.write(hi * 16 + lo);
        }
        return out.toByteArray();
    }

    /** The data fields a transaction shows; empty for the other kinds. */
    public static String[] dataFields(String[] parts) {
        if (!TRANSACTION.equals(parts[0])) {
            return new String[0];
        }
        List<String> fields = new ArrayList<>(Arrays.asList(parts).subList(3, parts.length));
        return fields.toArray(new String[0]);
    }
}
