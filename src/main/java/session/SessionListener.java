/*
 * Contract for suspending and restoring a session; BaseSessionActivity implements it.
 */
package session;

public interface SessionListener {
    public void pauseSession();

    public void resumeSession();
}
