package app.session;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.core.Observable;

import java.util.concurrent.TimeUnit;

/**
 * Timer task to expire a session after a specified time without user activity.
 */

public class SessionTimer {
    // The timeout value in milliseconds
    private static final long TIMEOUT = 5*60*1000L;

    /**
     * Null means no activity is recorded; isExpired then always returns false.
     */
    private Long lastActivity;
    private boolean paused;
    private TimeoutListener listener;

    private Disposable subscription;

    private static SessionTimer instance;

    private SessionTimer() {
        // This class is not publicly instantiable
    }

    /**
     * Returns the singleton instance.
     *
     * @return the singleton instance
     */
    public static SessionTimer getInstance() {
        if (instance == null) {
            instance = new SessionTimer();
        }
        return instance;
    }

    private void startSubscription() {
        subscription = Observable.timer(TIMEOUT, TimeUnit.MILLISECONDS)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(this::notifyTimeout);
    }

    private void cancelSubscription() {
        // Null until the first startSubscription call; there is nothing to dispose before that.
        if (subscription != null) {
            subscription.dispose();
        }
    }

    private void notifyTimeout(Long elapsed) {
        // setListener must have run before a timeout fires, as the listener is called with no null
        // check.
        listener.onTimeout();
    }

    /**
     * Pauses the timer.
     */
    public void pause() {
        lastActivity = null;
        paused = true;
        cancelSubscription();
    }

    /**
     * Sets the time of the last user activity.
     *
     * @param lastActivity the last user activity
     */
    public void setLastActivity(Long lastActivity) {
        this.lastActivity = lastActivity;
        // Recording activity cancels the pending timeout but does not start a new one.
        cancelSubscription();
    }

    /**
     * Reset the timer.
     */
    public void reset() {
        lastActivity = null;
        cancelSubscription();
        // While paused, reset only drops the pending timeout. resume does not restart it, so a
        // later reset is needed.
        if (!paused) {
            startSubscription();
        }
    }

    /**
     * Resumes the timer.
     */
    public void resume() {
        paused = false;
    }

    /**
     * Registers the timeout listener.
     *
     * @param listener the timeout listener
     */
    public void setListener(TimeoutListener listener) {
        this.listener = listener;
    }

    /**
     * Determines whether the timer is expired.
     *
     * @return true if the timer is expired
     */
    public boolean isExpired() {
        // Expired needs unpaused state, a recorded activity and strictly more than TIMEOUT
        // elapsed. With lastActivity 1000 it turns true from 301001 ms on.
        return !paused && lastActivity != null && System.currentTimeMillis() > lastActivity+TIMEOUT;
    }

    /**
     * A session was timed out because no user activity occurred during the timeout period.
     */
    public interface TimeoutListener {
        void onTimeout();
    }
}
