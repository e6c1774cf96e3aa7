/*
 * Single-query contract that reports whether a session is locked.
 */
package session;

public interface SessionState {
    public boolean isLocked();
}
