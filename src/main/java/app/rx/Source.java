/*
 * Push-style source that delivers its signals to the given CompletionListener.
 */
package app.rx;

public interface Source {
    void subscribe(CompletionListener observer);
}
