/*
 * Handles touches on a dialog's root view. Touches inside the content area pass on untouched.
 * Touches outside it are copied, rewritten and handed to Dialog.onTouchEvent, whose result becomes
 * this listener's return value.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class DialogOutsideTouchListener implements View.OnTouchListener {

    private final Dialog dialog;
    private final int left;
    private final int top;
    private final int touchSlop;

    /**
     * rect's left and top shift the content view's parent-relative position into the coordinates
     * the event is tested in; its right and bottom are not used.
     */
    public DialogOutsideTouchListener(Dialog dialog, Rect rect) {
        this.dialog = dialog;
        this.left = rect.left;
        this.top = rect.top;
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(View rootView, MotionEvent event) {
        final View dialogContent = rootView.findViewById(android.R.id.content);

        // Example: left 20, content left 10 and width 300 give an x range of 30 to 330.
        final int contentLeft = left + dialogContent.getLeft();
        final int contentRight = contentLeft + dialogContent.getWidth();
        final int contentTop = top + dialogContent.getTop();
        final int contentBottom = contentTop + dialogContent.getHeight();
        final RectF contentRect = new RectF(contentLeft, contentTop, contentRight, contentBottom);

        if (contentRect.contains(event.getX(), event.getY())) {
            // touch inside
            return false;
        }

        // Works on a copy so the caller's event keeps its original action and location.
        final MotionEvent forwardedEvent = MotionEvent.obtain(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            forwardedEvent.setAction(MotionEvent.ACTION_OUTSIDE);
        }
        // Below API 28 the copy always becomes ACTION_DOWN, overriding ACTION_OUTSIDE, at
        // (-slop-1, -slop-1). With a slop of 16 that is (-17, -17), just past the window slop
        // margin.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            forwardedEvent.setAction(MotionEvent.ACTION_DOWN);
            int touchSlopNegative = -touchSlop - 1;
            forwardedEvent.setLocation(touchSlopNegative, touchSlopNegative);
        }

        // Runs for every outside touch, whatever its action, before the dialog sees it.
        rootView.performClick();
        return dialog.onTouchEvent(forwardedEvent);
    }
}
