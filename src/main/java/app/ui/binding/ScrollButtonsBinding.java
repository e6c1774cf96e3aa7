/*
 * Binds the scroll_buttons view tree: a ConstraintLayout root holding two buttons, an image, a
 * ScrollView and two texts. inflate creates the root and optionally attaches it. bind resolves the
 * six children in order and throws naming the first one absent, and the constructor stores them
 * for callers.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.aldano.photoTan.R;

import strings.StringTable;
import androidx.viewbinding.ViewBindings;

public final class ScrollButtonsBinding {
    private final ConstraintLayout rootView;

    public final MaterialButton negativeButton;

    public final MaterialButton positiveButton;

    public final ImageView imageView;

    /**
     * Unlike in FormScrollBinding and TransactionListBinding, this ScrollView is a child found by
     * id, not the root.
     */
    public final ScrollView scrollView;

    public final TextView titleView;

    public final TextView messageView;

    /**
     * negativeButton and positiveButton share a type and sit side by side here, as do titleView
     * and messageView. Swapping either pair in bind would compile but wire the wrong views.
     */
    private ScrollButtonsBinding(ConstraintLayout rootView, MaterialButton negativeButton,
                                 MaterialButton positiveButton, ImageView imageView,
                                 ScrollView scrollView, TextView titleView,
                                 TextView messageView) {
        this.rootView = rootView;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.imageView = imageView;
        this.scrollView = scrollView;
        this.titleView = titleView;
        this.messageView = messageView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ScrollButtonsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, since addView is called on it. The inflater
     * never attaches by itself, which keeps the root from being added twice.
     */
    public static ScrollButtonsBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                               boolean attachToParent) {
        View root = inflater.inflate(R.layout.scroll_buttons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ScrollButtonsBinding bind(View rootView) {
        // A missing child view breaks out with its id for the error message.
        int id;
        missingId: {
            // The negative button is checked first, so a layout missing both buttons reports
            // negative_button.
            id = R.id.negative_button;
            MaterialButton negativeButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (negativeButton == null) {
                break missingId;
            }

            id = R.id.positive_button;
            MaterialButton positiveButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (positiveButton == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.titleView;
            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.messageView;
            TextView messageView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (messageView == null) {
                break missingId;
            }

            // The root cast comes last, after all six children are found. A root that is not a
            // ConstraintLayout throws ClassCastException.
            return new ScrollButtonsBinding((ConstraintLayout) rootView, negativeButton,
                    positiveButton, imageView, scrollView, titleView, messageView);
        }
        // Builds the message from StringTable entry 487 and the full resource name of the id that
        // failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringTable.getString(487).concat(missingId));
    }
}
