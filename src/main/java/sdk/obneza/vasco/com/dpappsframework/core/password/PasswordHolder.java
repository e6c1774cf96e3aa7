package sdk.obneza.vasco.com.dpappsframework.core.password;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import strings.StringTable;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;
import sdk.obneza.vasco.com.dpappsframework.core.XStrings;
import sdk.obneza.vasco.com.dpappsframework.core.deviceuid.DeviceFingerprintGenerator;
import sdk.obneza.vasco.com.dpappsframework.core.utils.DPExtraId;
import sdk.obneza.vasco.com.dpappsframework.core.utils.TextUtils;

/**
 * Passwords are kept encrypted in memory, keyed by channel, app name and extraId. When a timeout
 * is set, a timer clears them after that many idle seconds and notifies listeners.
 */
public class PasswordHolder {

    public static final int INITIAL_VECTOR_LENGTH = 0;
    static {
        StringTable.load(PasswordHolder.class, 52);
    }
    /**
     * Each holder has its own timer, so one holder's reads or stop do not affect another's.
     */
    private ResetTimer resetPasswordTask;
    private String defaultExtraId = DPExtraId.PROTECTION_TYPE_UNKNOWN;
    private int timeout;
    private String encryptionSalt;
    protected HashMap valuesByKey;
    protected HashMap saltsByKey;

    protected boolean enabled = false;

    private ArrayList<PasswordExpirationListener>	passwordExpirationListeners;

    public interface PasswordExpirationListener {
        void onPasswordsExpired(final List list);
    }

    public class PasswordKey {
        String primaryKey;
        String secondaryKey;
        String extraId;
        public PasswordKey(String primaryKey, String secondaryKey, String extraId) {
            this.primaryKey = primaryKey;
            this.secondaryKey = secondaryKey;
            this.extraId = extraId;
        }
    }

    public PasswordHolder(final String encryptionSalt){
        // A timeout of 0 means stored passwords never expire.
        this(encryptionSalt, 0);
    }

    /**
     * Creates a new {@link PasswordHolder}.<br />
     * <br />
     * If <code>timeout</code> is not <code>0</code> then it is the number of
     * seconds after which stored passwords are removed
     * (unless the timer has been reset in the meanwhile).
     *
     * @param encryptionSalt
     * @param timeout
     */
    public PasswordHolder(final String encryptionSalt, final int timeout) {
        this.encryptionSalt = encryptionSalt;
        valuesByKey = new HashMap();
        saltsByKey = new HashMap();
        this.timeout = timeout;

        // The timer is always created, but its thread is started only when a timeout is set.
        resetPasswordTask = new ResetTimer(this);
        if (timeout != 0) {
            resetPasswordTask.start();
        }

        passwordExpirationListeners = new ArrayList<PasswordExpirationListener>();
    }

    /**
     * For example, parts "ch", "app" and "x" with separator S give "chSappSx". parseKey reads back
     * only the first three pieces, so the parts must not contain the separator.
     */
    private static String buildKey(final String primaryKey, final String secondaryKey, final String extraId) {
        String separator = XStrings.lookupString3003();
        return primaryKey + separator + secondaryKey + separator + extraId;
    }

    private PasswordKey parseKey(final String key) {
        String separator = XStrings.lookupString3003();
        final String[] keys = TextUtils.split(key, separator);
        PasswordKey pk = new PasswordKey(keys[0], keys[1], keys[2]);
        return pk;
    }

    private void notifyExpired(final List list) {
        // Listeners run synchronously on the calling thread while its lock on this holder is held.
        // On expiry, that thread is the timer thread.
        for(PasswordExpirationListener listener : passwordExpirationListeners) {
            listener.onPasswordsExpired(list);
        }
    }
    
    /**
     * Decrypts the data against the provided iv (initial vector).<br />
     *
     * @param data
     * @param iv
     * @return the password in clear text
     */
    protected String decrypt(final byte[] data, final String iv) {
        try {
            // The key is derived from the device fingerprint and encryptionSalt each time and is
            // never kept in a field. Framework failures surface as unchecked exceptions.
            String key = DeviceFingerprintGenerator.generateFingerprint(encryptionSalt);
            // The platform default charset is used here and in getBytes below, so both sides must
            // agree.
            return new String(TextUtils.encrypt(data , iv, key));
        } catch (DPAPPSFrameworkException e) {
            throw new RuntimeException(XStrings.lookupString2993());
        }
    }

    /**
     * Encrypts a string.<br />
     * Input string must be non null.
     *
     * @param str - the password in clear text to be ciphered
     * @param iv
     * @return the encrypted password as a byte array
     */
    protected byte[] encrypt(final String str, final String iv) {
        try {
            String key = DeviceFingerprintGenerator.generateFingerprint(encryptionSalt);
            byte[] textBytes = str.getBytes();

            return TextUtils.decrypt(textBytes, iv, key);
        } catch (DPAPPSFrameworkException e) {
            throw new RuntimeException(XStrings.lookupString2998());
        }
    }

    /**
     * The extra id being used by this passwordsHolder when not provided an extra value
     *
     * @return default extraId
     */
    public String getDefaultExtraId() {
        return defaultExtraId;
    }

    private void stopResetTimer() {
        if (resetPasswordTask == null || resetPasswordTask.isAlive()) {
            resetPasswordTask.stopThread = true;
        }
    }

    /**
     * Retrieves the password's value in clear text for the default extraId.<br />
     *
     * @param channel
     * @param appName
     * @return the password's value
     */
    public synchronized String getValue(final String channel,
            final String appName) {
        // Until setDefaultExtraId is called, this is DPExtraId.PROTECTION_TYPE_UNKNOWN.
        return getValueForExtraId(channel, appName, defaultExtraId);
    }

    /**
     * Retrieves the password's value in clear text.<br />
     *
     * @param channel
     * @param appName
     * @param extraId - the extraId
     * @return the password's value
     */
    public synchronized String getValueForExtraId(final String channel, final String appName, final String extraId) {
        String valueKey = buildKey(channel, appName, extraId);

        // Every read restarts the idle window, even when no value is stored under the key.
        resetTimeout();

        byte[] data = (byte[]) valuesByKey.get(valueKey);
        String iv = (String) saltsByKey.get(valueKey);
        if (data == null || iv == null) {
            return null;
        }
        return decrypt(data, iv);
    }

    /**
     * Retrieves the password accessibility state.
     *
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Resets the password's timeout.<br />
     * <br />
     * Password timeout is reset after every password query
     * operation.
     *
     */
    public synchronized void resetTimeout() {
        // A running timer only restarts its window. A finished or never-started timer is replaced
        // by a new thread, but only when the timeout is non-zero.
        if (resetPasswordTask != null && resetPasswordTask.isAlive()) {
            resetPasswordTask.resetStartTime();
        } else if (timeout != 0) {
            resetPasswordTask = new ResetTimer(this);
            resetPasswordTask.start();
        }
    }

    /**
     * Deletes all data stored in the {@link PasswordHolder} container
     * and notifies the listeners.<br />
     *
     */
    public synchronized void clearExpired() {
        // An empty holder clears nothing and notifies no one.
        if (valuesByKey != null && !valuesByKey.isEmpty()) {
            // Keys are parsed before the maps are cleared. Listeners receive only the key parts,
            // never the values.
            List list = new ArrayList();
            for(Iterator it = valuesByKey.keySet().iterator(); it.hasNext();) {
                String key = (String) it.next();
                PasswordKey pk = parseKey(key);
                list.add(pk);
            }

            // Both maps are cleared together so that every value keeps a matching IV.
            valuesByKey.clear();
            saltsByKey.clear();
            notifyExpired(list);
        }
    }

    /**
     * Sets the extraId used by the PasswordsHolder when no extra value is provided
     * in setters and getters.
     *
     * @param extraId   The extraId to set.
     */
    public void setDefaultExtraId(String extraId) {
        this.defaultExtraId = extraId;
    }

    /**
     * Sets the accessibility state of passwords.<br />
     *
     * @param enabled
     */
    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Sets the password's timeout.<br />
     * <br />
     * If the provided value is equal to <code>0</code> then no timeout is set.
     *
     * @param time
     */
    public void setTimeout(final int time) {
        timeout = time;
        // The running timer reads timeout on each poll, so a new non-zero value applies to the
        // current window.
        if (timeout == 0) {
            stopResetTimer();
        } else {
            resetTimeout();
        }
    }


    public synchronized void store(final String channel,
            final String appName, final String password) {
        storeWithExtraId(channel, appName, defaultExtraId, password);
    }

    /**
     * Stores the passed password.<br />
     *
     * @param channel
     * @param appName
     * @param extraId - the extraId
     * @param password - the password in clear text to store in the {@link PasswordHolder}
     */
    public synchronized void storeWithExtraId(final String channel,
            final String appName, final String extraId, final String password) {
        String valueKey = buildKey(channel, appName, extraId);
        // Every store gets a new IV, and the IV is saved next to the value under the same key.
        String iv = TextUtils.generateRandomHex(16);
        byte[] encryptedPassword = encrypt(password, iv);
        // Storing again under the same channel, app name and extraId replaces both the IV and the
        // value.
        saltsByKey.put(valueKey, iv);
        valuesByKey.put(valueKey, encryptedPassword);
    }

    /**
     * The timer polls once per second and clears the holder once elapsed whole seconds reach
     * timeout. With a timeout of 5, clearing happens 5 to 6 seconds after the last reset.
     */
    private final class ResetTimer extends Thread {

        PasswordHolder holder;
        /**
         * These fields are volatile because other threads write them while the timer thread reads
         * them.
         */
        private volatile long startTime;
        private volatile boolean stopThread = false;

        public ResetTimer(final PasswordHolder parameter) {
            holder = parameter;
            resetStartTime();
        }

        public void resetStartTime() {
            startTime = System.currentTimeMillis();
        }

        @Override
        public void interrupt() {
            stopThread = true;
        }

        @Override
        public void run() {
            do {
                // elapsed >= timeout indicates that the timeout is reached
                long currentTime = System.currentTimeMillis();
                // Integer division truncates: a start at 10000 ms and a current time of 12999 ms
                // give 2 seconds.
                long elapsed = (currentTime - startTime) / 1000;
                if(elapsed >= timeout || stopThread) {
                    break;
                } else {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        // An interruption from elsewhere still clears the stored passwords unless
                        // a stop was requested, and then the thread ends.
                        if (!stopThread) {
                            holder.clearExpired();
                        }
                        return;
                    }
                }
            } while(true);

            // The loop ends either by timeout or by a stop request, and only a timeout clears the
            // stored passwords.
            if (!stopThread) {
                holder.clearExpired();
            }
        }

    }

    @Override
    protected void finalize() throws Throwable {
        try{
            // The timer is asked to stop when this holder is finalised. super.finalize runs even
            // if stopping fails.
            stopResetTimer();
        } finally {
            super.finalize();
        }
    }

}
