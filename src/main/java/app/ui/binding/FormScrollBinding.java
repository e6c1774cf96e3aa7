/*
 * Turns the form_scroll_layout view tree into public final fields. inflate creates the tree, and
 * bind resolves eight children by id in a fixed order and throws on the first one that is absent.
 * The constructor then stores what bind found. The root itself is a ScrollView and is stored
 * twice: once as the private root and once as scrollContainer.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.aldano.photoTan.R;
import com.aldano.photoTan.mvp.views.Footer;

import strings.StringTable;
import androidx.viewbinding.ViewBindings;

/**
 * Unlike the other bindings here, this layout's root is a ScrollView. getRoot and the scrollContainer
 * field both return that ScrollView.
 */
public final class FormScrollBinding {
    private final ScrollView rootView;

    public final ConstraintLayout contentLayout;

    public final TextInputEditText loginInput;

    public final TextInputEditText passwordInput;

    public final Footer continueButton;

    public final ScrollView scrollContainer;

    public final TextInputLayout emailLayout;

    public final TextInputLayout passwordLayout;

    public final TextView titleView;

    public final TextView messageView;

    public final TextView errorView;

    /**
     * Parameter and field names differ: emailInput is stored as loginInput and footer as
     * continueButton. Trace a field back to its id through these names.
     */
    private FormScrollBinding(ScrollView rootView, ConstraintLayout contentLayout,
                              TextInputEditText emailInput, TextInputEditText passwordInput,
                              Footer footer, ScrollView scrollView, TextInputLayout emailLayout,
                              TextInputLayout passwordLayout, TextView titleView,
                              TextView messageView, TextView errorView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.loginInput = emailInput;
        this.passwordInput = passwordInput;
        this.continueButton = footer;
        this.scrollContainer = scrollView;
        this.emailLayout = emailLayout;
        this.passwordLayout = passwordLayout;
        this.titleView = titleView;
        this.messageView = messageView;
        this.errorView = errorView;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    public static FormScrollBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent requires a non-null parent because addView is called on it. The inflater is
     * always told not to attach, so the view is added once. A parent that is given but not
     * attached only supplies layout params.
     */
    public static FormScrollBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                            boolean attachToParent) {
        View root = inflater.inflate(R.layout.form_scroll_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup order decides which id is reported when several are absent. For example, with both
     * passwordInput and errorView missing, the block stops at passwordInput and names only that
     * view.
     */
    public static FormScrollBinding bind(View rootView) {
        // A missing child view breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.id.formContentLayout;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.emailInput;
            TextInputEditText emailInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            id = R.id.passwordInput;
            TextInputEditText passwordInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (passwordInput == null) {
                break missingId;
            }

            id = R.id.form_footer;
            Footer footer = (Footer) ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            // This cast runs midway, before the last five lookups. A root that is not a ScrollView
            // therefore throws ClassCastException even if later children are also absent, and the
            // missing-id error below is never reached.
            ScrollView scrollView = (ScrollView) rootView;

            id = R.id.emailLayout;
            TextInputLayout emailLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (emailLayout == null) {
                break missingId;
            }

            id = R.id.passwordLayout;
            TextInputLayout passwordLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (passwordLayout == null) {
                break missingId;
            }

            id = R.id.formTitle;
            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.formMessage;
            TextView messageView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (messageView == null) {
                break missingId;
            }

            id = R.id.errorView;
            TextView errorView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            // Two arguments are the same root object, cast once earlier and again here. The three
            // TextView arguments share a type, so swapping their order would still compile but
            // would wire the wrong views.
            return new FormScrollBinding((ScrollView) rootView, contentLayout, emailInput,
                    passwordInput, footer, scrollView, emailLayout, passwordLayout, titleView,
                    messageView, errorView);
        }
        // The message is StringTable entry 552 followed by the resource name of the failed id. For
        // example, it carries emailLayout's full resource name when that view was the first one
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringTable.getString(552).concat(missingId));
    }
}
