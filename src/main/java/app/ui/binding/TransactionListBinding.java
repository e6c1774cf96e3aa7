/*
 * Binds an already inflated transaction list view, whose root is a ScrollView, to ten typed
 * children. There is no inflate method: FooterIncludeBinding.bind calls bind on a child view it
 * found. That view must therefore be a ScrollView holding all ten ids. bind looks the children up
 * in a fixed order, stops at the first one absent, and throws naming it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.aldano.photoTan.R;
import com.aldano.photoTan.mvp.views.TransactionDataTableLayout;

import strings.StringTable;
import androidx.viewbinding.ViewBindings;

/**
 * No getRoot is declared, so the ScrollView root is reachable only through the view that was
 * passed to bind.
 */
public final class TransactionListBinding {
    private final ScrollView rootView;

    public final ConstraintLayout headerLayout;

    public final ConstraintLayout contentLayout;

    public final ImageView iconView;

    public final TransactionDataTableLayout dataTable;

    public final TextView titleView;

    public final TextView subtitleView;

    public final TextView amountView;

    public final TextView dateView;

    public final TextView statusView;

    public final TextView noteView;

    /**
     * Six of the arguments are TextView in a row. bind passes them in this order, and swapping two
     * would compile but put text in the wrong view.
     */
    private TransactionListBinding(ScrollView rootView, ConstraintLayout headerLayout,
                                   ConstraintLayout contentLayout, ImageView iconView,
                                   TransactionDataTableLayout dataTable, TextView titleView,
                                   TextView subtitleView, TextView amountView, TextView dateView,
                                   TextView statusView, TextView noteView) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.dataTable = dataTable;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.amountView = amountView;
        this.dateView = dateView;
        this.statusView = statusView;
        this.noteView = noteView;
    }

    /**
     * Only views below rootView are searched. Each found view is cast to its declared type, so an
     * id attached to a different widget class throws ClassCastException instead of the missing-id
     * error.
     */
    public static TransactionListBinding bind(View rootView) {
        // A missing child view breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.id.transactionHeaderLayout;
            ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.transactionContentLayout;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.transactionIcon;
            ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.dataTable;
            // The view under this id must be a TransactionDataTableLayout; a plain layout fails
            // the cast here.
            TransactionDataTableLayout dataTable = (TransactionDataTableLayout) ViewBindings.findChildViewById(rootView, id);
            if (dataTable == null) {
                break missingId;
            }

            id = R.id.transactionTitle;
            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.transactionSubtitle;
            TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = R.id.transactionAmount;
            TextView amountView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (amountView == null) {
                break missingId;
            }

            id = R.id.transactionDate;
            TextView dateView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dateView == null) {
                break missingId;
            }

            id = R.id.statusView;
            TextView statusView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }

            id = R.id.noteView;
            TextView noteView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (noteView == null) {
                break missingId;
            }

            // The root cast runs last, so if the view given to bind is not a ScrollView this
            // throws ClassCastException even though every child was found.
            return new TransactionListBinding((ScrollView) rootView, headerLayout, contentLayout,
                    iconView, dataTable, titleView, subtitleView, amountView, dateView, statusView,
                    noteView);
        }
        // The message joins StringTable entry 410 with the failed id's resource name. For example,
        // it carries noteView's name when only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringTable.getString(410).concat(missingId));
    }
}
