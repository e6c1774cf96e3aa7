package app.transaction;

import android.content.Context;
import android.content.SharedPreferences;

import appbase.BaseApplication;

/**
 * The pending second step of a multi-device activation: the request key and challenge image key
 * the backend gave, and the image content to show. Values are set, then kept by commit, and
 * survive a restart until clearActivation.
 */
public class TransactionLoader {

    private static final String PREFERENCES = "pending_activation";
    private static final String KEY_REQUEST = "request_key";
    private static final String KEY_IMAGE = "challenge_image_key";
    private static final String KEY_CONTENT = "image_content";

    private static TransactionLoader instance;

    private String requestKey;
    private String challengeImageKey;
    private String imageContent;

    public static synchronized TransactionLoader getInstance() {
        if (instance == null) {
            instance = new TransactionLoader();
            instance.load();
        }
        return instance;
    }

    public static TransactionLoader create() {
        return getInstance();
    }

    private static SharedPreferences preferences() {
        return BaseApplication.get().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Reads the kept values back, dropping any that were set but not committed.
     */
    public synchronized void load() {
        SharedPreferences preferences = preferences();
        requestKey = preferences.getString(KEY_REQUEST, null);
        challengeImageKey = preferences.getString(KEY_IMAGE, null);
        imageContent = preferences.getString(KEY_CONTENT, null);
    }

    public synchronized boolean hasPendingTransaction() {
        return preferences().getString(KEY_REQUEST, null) != null;
    }

    public synchronized void setRequestKey(String requestKey) {
        this.requestKey = requestKey;
    }

    public synchronized void setChallengeImageKey(String challengeImageKey) {
        this.challengeImageKey = challengeImageKey;
    }

    public synchronized void setImageContent(String imageContent) {
        this.imageContent = imageContent;
    }

    public synchronized void commit() {
        preferences().edit()
                .putString(KEY_REQUEST, requestKey)
                .putString(KEY_IMAGE, challengeImageKey)
                .putString(KEY_CONTENT, imageContent)
                .commit();
    }

    public synchronized void clearActivation() {
        requestKey = null;
        challengeImageKey = null;
        imageContent = null;
        preferences().edit().clear().commit();
    }

    public synchronized String getActivationId() {
        return requestKey;
    }

    public synchronized String getActivationKey() {
        return challengeImageKey;
    }

    public synchronized String getQrCodeContent() {
        return imageContent;
    }
}
