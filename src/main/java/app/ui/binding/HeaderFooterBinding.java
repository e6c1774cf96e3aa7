/*
 * Resolves the header_footer_layout view tree into typed fields. inflate builds the tree, bind
 * looks up eight children in order and throws naming the first absent id, and the private
 * constructor stores what bind found. Several field names do not match the ids they are read from,
 * so map fields to layout ids by following bind, not by name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.aldano.photoTan.R;
import com.aldano.photoTan.mvp.views.Footer;

import strings.StringTable;
import androidx.viewbinding.ViewBindings;

public final class HeaderFooterBinding {
    private final ConstraintLayout rootView;

    public final Footer footer;

    public final ConstraintLayout headerLayout;

    public final ConstraintLayout contentLayout;

    public final TextView titleView;

    public final TextView subtitleView;

    public final TextView valueView;

    public final ImageView leftIcon;

    public final ImageView rightIcon;

    /**
     * Arguments arrive in a different order from the field declarations, and bind must pass them
     * in exactly this order. Because titleView, subtitleView and valueView are all TextView, a
     * swap would compile and silently mislabel views.
     */
    private HeaderFooterBinding(ConstraintLayout rootView, ConstraintLayout headerLayout,
                                ConstraintLayout contentLayout, Footer footer, ImageView leftIcon,
                                ImageView rightIcon, TextView titleView, TextView subtitleView,
                                TextView valueView) {
        this.rootView = rootView;
        this.footer = footer;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static HeaderFooterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null for addView. The inflater itself never
     * attaches, so the root is added here exactly once before bind runs.
     */
    public static HeaderFooterBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                              boolean attachToParent) {
        View root = inflater.inflate(R.layout.header_footer_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HeaderFooterBinding bind(View rootView) {
        // A missing child view breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.id.headerLayout;
            ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.header_footer_footer;
            Footer footer = (Footer) ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            // leftIcon is found through R.id.iconView, not through an id named after the field.
            id = R.id.iconView;
            ImageView leftIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (leftIcon == null) {
                break missingId;
            }

            id = R.id.rightIcon;
            ImageView rightIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }

            // titleView comes from R.id.amountView, and subtitleView (below) from R.id.dateView.
            // Of the three texts, only valueView matches its id name.
            id = R.id.amountView;
            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.dateView;
            TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = R.id.valueView;
            TextView valueView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (valueView == null) {
                break missingId;
            }

            // The root is cast only after all eight lookups succeed. A root that is not a
            // ConstraintLayout gives ClassCastException, not the missing-id message.
            return new HeaderFooterBinding((ConstraintLayout) rootView, headerLayout, contentLayout,
                    footer, leftIcon, rightIcon, titleView, subtitleView, valueView);
        }
        // id holds the value from the last assignment, which is the failed lookup. For example, a
        // missing rightIcon reports its resource name after StringTable entry 547.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringTable.getString(547).concat(missingId));
    }
}
