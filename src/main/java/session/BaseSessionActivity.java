/*
 * Base activity that keeps a SessionTimer in step with the user. User interactions and fragment
 * resumes reset the timer, onPause hands it the last interaction time, and onResume either times
 * out at once or resets it. On timeout it opens MainActivity and closes this task's activities
 * that share its affinity. pauseSession pauses the timer and detaches the fragment callbacks, and
 * resumeSession resumes the timer and attaches them again.
 */
package session;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.session.SessionTimer;

import com.aldano.photoTan.mvp.activities.main.MainActivity;

public abstract class BaseSessionActivity
extends AppCompatActivity
implements SessionTimer.TimeoutListener,
SessionListener {
    /**
     * Registered recursively, so resuming any nested fragment also resets the timer.
     */
    private final FragmentManager.FragmentLifecycleCallbacks fragmentCallbacks = new FragmentManager.FragmentLifecycleCallbacks(){

        @Override
        public void onFragmentResumed(FragmentManager fragmentManager, Fragment fragment) {
            super.onFragmentResumed(fragmentManager, fragment);
            BaseSessionActivity.this.sessionManager.reset();
        }
    };
    /**
     * Stays null until the first onUserInteraction, so an early onPause passes null to the timer.
     */
    private Long lastInteractionTime;
    private SessionTimer sessionManager = SessionTimer.getInstance();

    private void registerFragmentCallbacks() {
        this.getSupportFragmentManager().registerFragmentLifecycleCallbacks(this.fragmentCallbacks, true);
    }

    private void unregisterFragmentCallbacks() {
        this.getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(this.fragmentCallbacks);
    }

    @Override
    public void onTimeout() {
        Intent intent = new Intent(this, MainActivity.class);
        this.startActivity(intent);
        // finishAffinity closes this activity and those below it in the task with the same
        // affinity, leaving MainActivity in front.
        this.finishAffinity();
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.registerFragmentCallbacks();
    }

    protected void onDestroy() {
        this.unregisterFragmentCallbacks();
        super.onDestroy();
    }

    protected void onPause() {
        super.onPause();
        SessionTimer sessionTimer = this.sessionManager;
        Long l = this.lastInteractionTime;
        sessionTimer.setLastActivity(l);
    }

    protected void onResume() {
        super.onResume();
        SessionTimer sessionTimer = this.sessionManager;
        // The listener is set before the expiry check so that later timeouts call back into this
        // activity.
        sessionTimer.setListener(this);
        // An expired session skips the reset and leaves straight through onTimeout.
        if (sessionTimer.isExpired()) {
            this.onTimeout();
            return;
        }
        this.onSessionIdle();
    }

    public void onUserInteraction() {
        super.onUserInteraction();
        // Stores wall-clock milliseconds, which reach the timer only in onPause.
        this.lastInteractionTime = System.currentTimeMillis();
        this.onSessionIdle();
    }

    @Override
    public void pauseSession() {
        this.sessionManager.pause();
        // Without this, fragment resumes would keep resetting the paused timer; resumeSession
        // registers the callbacks again.
        this.unregisterFragmentCallbacks();
    }

    /**
     * Subclasses may override this; the base version only resets the timer.
     */
    protected void onSessionIdle() {
        this.sessionManager.reset();
    }

    @Override
    public void resumeSession() {
        this.sessionManager.resume();
        this.registerFragmentCallbacks();
    }

}
