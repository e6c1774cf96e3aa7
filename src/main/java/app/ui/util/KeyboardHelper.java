package app.ui.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Static helpers the screens share: the soft keyboard, the app's system settings page, the
 * activation-removed signal, trimming of rendered HTML text and sizing of the drawer menu list.
 */
public final class KeyboardHelper {

    private KeyboardHelper() {
    }

    /** Hides the soft keyboard; view gives the window, the activity's window when it is null. */
    public static void hideKeyboard(Activity activity, View view) {
        View target = view != null ? view : activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
    }

    /** Shows the soft keyboard for the given field. */
    public static void show(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Opens this app's page in the system settings, where a permanently denied permission can be granted. */
    public static void openAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    /**
     * Reports that the stored activation is no longer valid: every transaction screen receives this
     * broadcast and returns to the main screen, which then shows the info dialog.
     */
    public static void handleError(Context context) {
        Intent intent = new Intent("com.aldano.photoTan.mvp.shared.base.ACTIVATION_REMOVED");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /** Drops the leading and trailing whitespace that HTML rendering leaves; spans are kept. */
    public static CharSequence trim(CharSequence text) {
        int start = 0;
        int end = text.length();
        while (start < end && Character.isWhitespace(text.charAt(start))) {
            start++;
        }
        while (end > start && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return text.subSequence(start, end);
    }

    /**
     * Sets the list's height to that of all its rows, so that it needs no scrolling of its own.
     * The group at togglePosition is counted in the state it is about to take (expanded when it is
     * collapsed now, and the other way round); every other group as it is.
     */
    public static void adjustHeight(ExpandableListView listView, int togglePosition) {
        ExpandableListAdapter adapter = listView.getExpandableListAdapter();
        int width = listView.getWidth();
        int widthSpec = width > 0
                ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = 0;
        int groupCount = adapter.getGroupCount();
        for (int group = 0; group < groupCount; group++) {
            View groupView = adapter.getGroupView(group, listView.isGroupExpanded(group), null, listView);
            groupView.measure(widthSpec, heightSpec);
            height += groupView.getMeasuredHeight();
            boolean expanded = listView.isGroupExpanded(group);
            if (expanded != (group == togglePosition)) {
                int childCount = adapter.getChildrenCount(group);
                for (int child = 0; child < childCount; child++) {
                    View childView = adapter.getChildView(group, child, child == childCount - 1, null, listView);
                    childView.measure(widthSpec, heightSpec);
                    height += childView.getMeasuredHeight();
                }
            }
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = height + listView.getDividerHeight() * Math.max(groupCount - 1, 0);
        listView.setLayoutParams(params);
        listView.requestLayout();
    }
}
