package app.ui.util;

import android.view.View;
import android.widget.ScrollView;

/**
 * Set on a form's root view: when the root gets shorter (the soft keyboard opened), the form's
 * scroll view is scrolled to its end, so that the field being typed in and its button stay visible.
 */
public class LayoutChangeListener implements View.OnLayoutChangeListener {
    private final ScrollView scrollView;

    public LayoutChangeListener(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (bottom < oldBottom) {
            scrollView.post(() -> scrollView.smoothScrollTo(0, scrollView.getChildAt(0).getBottom()));
        }
    }
}
