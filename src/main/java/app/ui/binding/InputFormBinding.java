/*
 * Binds the input_form_layout view tree to a text field, its wrapping layout, a label and a
 * switch. inflate creates the root and optionally attaches it. bind finds the four children,
 * throwing on the first one absent, and the constructor keeps them as public fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.aldano.photoTan.R;

import strings.StringTable;
import androidx.viewbinding.ViewBindings;

public final class InputFormBinding {
    private final ConstraintLayout rootView;

    public final TextInputLayout inputLayout;

    public final TextInputEditText inputField;

    public final TextView labelView;

    public final SwitchCompat toggle;

    /**
     * The constructor takes field, toggle, layout, label, which differs from the field declaration
     * order. bind passes its arguments in constructor order.
     */
    private InputFormBinding(ConstraintLayout rootView, TextInputEditText inputField,
                             SwitchCompat toggle, TextInputLayout inputLayout, TextView labelView) {
        this.rootView = rootView;
        this.inputLayout = inputLayout;
        this.inputField = inputField;
        this.labelView = labelView;
        this.toggle = toggle;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static InputFormBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null for addView. The inflater is always
     * asked not to attach, so the root is added once, here.
     */
    public static InputFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                           boolean attachToParent) {
        View root = inflater.inflate(R.layout.input_form_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InputFormBinding bind(View rootView) {
        // A missing child view breaks out with its id for the error message.
        int id;
        missingId: {
            // The text field is looked up before its enclosing input_layout, so if both are absent
            // only input_field is reported.
            id = R.id.input_field;
            TextInputEditText inputField = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            id = R.id.inputToggle;
            SwitchCompat toggle = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
            if (toggle == null) {
                break missingId;
            }

            id = R.id.input_layout;
            TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            id = R.id.labelView;
            TextView labelView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelView == null) {
                break missingId;
            }

            // The root cast happens after every lookup, so a root of another type throws
            // ClassCastException rather than the message below.
            return new InputFormBinding((ConstraintLayout) rootView, inputField, toggle, inputLayout,
                    labelView);
        }
        // Joins StringTable entry 549 with the resource name of whichever id failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringTable.getString(549).concat(missingId));
    }
}
