/*
 * Callback that WindowCallbackWrapper invokes when a touch press begins in the window.
 */
package app.window;

public interface UserInteractionListener {
    void onUserInteraction2();
}
