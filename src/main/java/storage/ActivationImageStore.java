package storage;

import android.os.SystemClock;

/**
 * The activation image last created for another device: its content and when it expires. Kept in
 * memory only, for the screen that shows it.
 */
public class ActivationImageStore {

    private static ActivationImageStore instance;

    private String content;
    private long expiresAt;

    public static synchronized ActivationImageStore getInstance() {
        if (instance == null) {
            instance = new ActivationImageStore();
        }
        return instance;
    }

    public synchronized void saveContent(String content) {
        this.content = content;
    }

    /**
     * The image stays valid for the given number of seconds from now.
     */
    public synchronized void saveExpiration(int expirationInSeconds) {
        this.expiresAt = SystemClock.elapsedRealtime() + expirationInSeconds * 1000L;
    }

    public synchronized String getContent() {
        return content;
    }

    /**
     * Whole seconds left until the image expires; zero once it has.
     */
    public synchronized long getSecondsLeft() {
        return Math.max(0, (expiresAt - SystemClock.elapsedRealtime()) / 1000);
    }
}
