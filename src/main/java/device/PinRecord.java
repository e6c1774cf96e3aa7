package device;

import android.content.SharedPreferences;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * The saved PIN, kept as a salted hash, and the number of wrong entries in a row.
 */
public class PinRecord {

    private static final String KEY_HASH = "pin_hash";
    private static final String KEY_SALT = "pin_salt";
    private static final String KEY_FAILURES = "pin_failures";

    private final SharedPreferences preferences;

    PinRecord(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    private static String hash(String salt, String pin) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] bytes = digest.digest((salt + pin).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Saves the PIN and starts the miss count again.
     */
    public void store(String pin) {
        byte[] random = new byte[16];
        new SecureRandom().nextBytes(random);
        StringBuilder salt = new StringBuilder();
        for (byte b : random) {
            salt.append(String.format("%02x", b));
        }
        preferences.edit()
                .putString(KEY_SALT, salt.toString())
                .putString(KEY_HASH, hash(salt.toString(), pin))
                .putInt(KEY_FAILURES, 0)
                .apply();
    }

    /**
     * False when no PIN is saved.
     */
    public boolean matches(String pin) {
        String salt = preferences.getString(KEY_SALT, null);
        String saved = preferences.getString(KEY_HASH, null);
        return pin != null && salt != null && saved != null && saved.equals(hash(salt, pin));
    }

    public void addFailure() {
        preferences.edit().putInt(KEY_FAILURES, getFailureCount() + 1).apply();
    }

    public int getFailureCount() {
        return preferences.getInt(KEY_FAILURES, 0);
    }

    public void resetFailures() {
        preferences.edit().putInt(KEY_FAILURES, 0).apply();
    }

    /**
     * Drops the saved PIN and the miss count.
     */
    public void clear() {
        preferences.edit().remove(KEY_SALT).remove(KEY_HASH).remove(KEY_FAILURES).apply();
    }
}
