package app.device;

import bytes.BufferFactory;

import strings.StringTable;

import sdk.obneza.vasco.com.dpappsframework.core.password.PasswordHolder;
import sdk.obneza.vasco.com.dpappsframework.core.utils.TextUtils;

public class ActivationCodeStore {

    private static ActivationCodeStore instance = null;

    /**
     * Computed once at class load, so every instance, including any built with the public
     * constructor, shares this holder key.
     */
    public static String holderKey = TextUtils.c(BufferFactory.create(64).getBytes());
    public static String storageKeyName = StringTable.get(3770);
    public static String volatileActivationCodeKey = "volatileActivationCode";
    private PasswordHolder passwordHolder;

    public static ActivationCodeStore getInstance() {

        if (instance == null) { instance = new ActivationCodeStore(); }
        return instance;
    }

    public ActivationCodeStore() { this.passwordHolder = new PasswordHolder(holderKey); }

    /**
     * Both accessors pass the fixed storageKeyName together with the caller's key.
     */
    public String readValue(String key) {

        return passwordHolder.f(storageKeyName, key);
    }

    public void writeValue(String key, String value) { passwordHolder.q(storageKeyName, key, value); }
}
