/*
 * Wraps a Window.Callback and forwards every callback unchanged to the delegate, returning the
 * delegate's result, so window behaviour stays the same. The one addition is in
 * dispatchTouchEvent, which tells the listener about a touch press before forwarding the event.
 * Placing it in a window's callback chain therefore lets presses be observed without altering how
 * they are handled. Both fields are used without null checks: a null delegate fails on the first
 * callback, and a null listener fails on the first press.
 */
package app.window;

import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

public class WindowCallbackWrapper implements Window.Callback {

    /**
     * Receives every callback; its return values go back to the window as they are.
     */
    private final Window.Callback delegate;
    /**
     * Notified only from dispatchTouchEvent, never from key, trackball or generic motion events.
     */
    private final UserInteractionListener listener;

    public WindowCallbackWrapper(Window.Callback delegate, UserInteractionListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent ev) {
        return delegate.dispatchGenericMotionEvent(ev);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Key presses are forwarded only; they do not reach the listener, so keyboard use alone
        // never reports interaction.
        return delegate.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        return delegate.dispatchKeyShortcutEvent(event);
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        return delegate.dispatchPopulateAccessibilityEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // a touch going down counts as user interaction
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // The listener runs before delegation, so the press is reported even if the delegate
            // consumes it. Because getAction() is compared raw, a second finger's
            // ACTION_POINTER_DOWN does not match, and neither do move or up events.
            listener.onUserInteraction2();
        }
        return delegate.dispatchTouchEvent(ev);
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent event) {
        // Trackball events pass through without notifying the listener.
        return delegate.dispatchTrackballEvent(event);
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        delegate.onActionModeFinished(mode);
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        delegate.onActionModeStarted(mode);
    }

    @Override
    public void onAttachedToWindow() {
        delegate.onAttachedToWindow();
    }

    @Override
    public void onContentChanged() {
        delegate.onContentChanged();
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        // Panel and menu callbacks pass through with the delegate's boolean, which decides whether
        // the panel is shown or the item handled.
        return delegate.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public View onCreatePanelView(int featureId) {
        return delegate.onCreatePanelView(featureId);
    }

    @Override
    public void onDetachedFromWindow() {
        delegate.onDetachedFromWindow();
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        return delegate.onMenuItemSelected(featureId, item);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        return delegate.onMenuOpened(featureId, menu);
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        delegate.onPanelClosed(featureId, menu);
    }

    @Override
    public boolean onPreparePanel(int featureId, View view, Menu menu) {
        return delegate.onPreparePanel(featureId, view, menu);
    }

    @Override
    public boolean onSearchRequested() {
        return delegate.onSearchRequested();
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
        delegate.onWindowAttributesChanged(attrs);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        delegate.onWindowFocusChanged(hasFocus);
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        // The delegate's ActionMode, possibly null, is returned unchanged, so action mode handling
        // stays with the wrapped callback.
        return delegate.onWindowStartingActionMode(callback);
    }

    @Override
    public boolean onSearchRequested(SearchEvent searchEvent) {
        // Forwarded the same way as the no-argument overload, keeping the delegate's search
        // handling for both entry points.
        return delegate.onSearchRequested(searchEvent);
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        // The typed overload is forwarded as well, so the delegate decides for every action mode
        // type.
        return delegate.onWindowStartingActionMode(callback, type);
    }
}
