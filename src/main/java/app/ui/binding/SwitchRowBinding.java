/*
 * Binds the switch_row_layout tree, a row with two images, a switch and four texts. inflate
 * creates the root and optionally attaches it. bind looks up eight children in a fixed order and
 * throws naming the first absent id, and the constructor stores them as public final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.aldano.photoTan.R;

import strings.StringTable;
import androidx.viewbinding.ViewBindings;

public final class SwitchRowBinding {
    private final ConstraintLayout rootView;

    public final ImageView badgeView;

    public final TextView titleView;

    public final TextView subtitleView;

    public final TextView amountView;

    public final ConstraintLayout container;

    public final ImageView iconView;

    public final TextView dateView;

    public final SwitchCompat toggle;

    /**
     * iconView and badgeView are both ImageView and adjacent, and the four TextViews follow in a
     * row. bind must keep this exact order, since swapping same-type arguments would still
     * compile.
     */
    private SwitchRowBinding(ConstraintLayout rootView, ConstraintLayout container,
                             ImageView iconView, ImageView badgeView, SwitchCompat toggle,
                             TextView titleView, TextView subtitleView, TextView amountView,
                             TextView dateView) {
        this.rootView = rootView;
        this.badgeView = badgeView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.amountView = amountView;
        this.container = container;
        this.iconView = iconView;
        this.dateView = dateView;
        this.toggle = toggle;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SwitchRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, as addView is called on it. Inflation
     * itself never attaches, so the root is added only here.
     */
    public static SwitchRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                           boolean attachToParent) {
        View root = inflater.inflate(R.layout.switch_row_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SwitchRowBinding bind(View rootView) {
        // A missing child view breaks out with its id for the error message.
        int id;
        missingId: {
            // container is a ConstraintLayout child separate from the ConstraintLayout root;
            // getRoot returns the root, not this view.
            id = R.id.container;
            ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.iconView;
            ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.badgeView;
            ImageView badgeView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (badgeView == null) {
                break missingId;
            }

            id = R.id.toggle;
            SwitchCompat toggle = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
            if (toggle == null) {
                break missingId;
            }

            // titleView is found through R.id.switchTitle, the one text id in this row that does
            // not match its field name.
            id = R.id.switchTitle;
            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.subtitleView;
            TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = R.id.amountView;
            TextView amountView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (amountView == null) {
                break missingId;
            }

            id = R.id.dateView;
            TextView dateView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dateView == null) {
                break missingId;
            }

            // The root is cast only after all lookups succeed, so a root of another type throws
            // ClassCastException instead of the missing-id error.
            return new SwitchRowBinding((ConstraintLayout) rootView, container, iconView, badgeView,
                    toggle, titleView, subtitleView, amountView, dateView);
        }
        // If both toggle and dateView are absent, toggle is reported, because the block stopped
        // there and id last held its value. The message is StringTable entry 558 plus that
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringTable.getString(558).concat(missingId));
    }
}
