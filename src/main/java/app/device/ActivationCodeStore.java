/*
 * Keeps one shared store whose reads and writes both go through a PasswordHolder built with
 * holderKey. Every key/value pair is kept under the single storageKeyName entry.
 */
package app.device;

import crypto.BufferFactory;

import strings.StringTable;

import sdk.obneza.vasco.com.dpappsframework.core.password.PasswordHolder;
import sdk.obneza.vasco.com.dpappsframework.core.utils.TextUtils;

public class ActivationCodeStore {

    private static ActivationCodeStore instance = null;

    /**
     * Set once when the class loads, as the hex form of 64 random bytes, so each process run gets
     * a new holder key.
     */
    public static String holderKey = TextUtils.bytesToHex(BufferFactory.randomBytes(64).getData());
    public static String storageKeyName = StringTable.get(3770);
    public static String volatileActivationCodeKey = "volatileActivationCode";
    private PasswordHolder passwordHolder;

    public static ActivationCodeStore getInstance() {

        // Created lazily on the first call; later calls return that same object.
        if (instance == null) { instance = new ActivationCodeStore(); }
        return instance;
    }

    public ActivationCodeStore() { this.passwordHolder = new PasswordHolder(holderKey); }

    public String readValue(String key) {

        return passwordHolder.getValue(storageKeyName, key);
    }

    public void writeValue(String key, String value) { passwordHolder.store(storageKeyName, key, value); }
}
