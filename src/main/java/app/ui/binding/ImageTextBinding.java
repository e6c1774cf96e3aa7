/*
 * Turns an image_text_layout view tree into a root plus an icon and a label. inflate builds the
 * tree and optionally attaches it, then bind finds both children and throws naming the first
 * absent id. Unlike most neighbouring bindings, it offers no inflate overload without a parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.aldano.photoTan.R;

import strings.StringTable;
import androidx.viewbinding.ViewBindings;

public final class ImageTextBinding {
    private final ConstraintLayout rootView;

    public final ImageView iconView;

    public final TextView labelView;

    private ImageTextBinding(ConstraintLayout rootView, ImageView iconView, TextView labelView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.labelView = labelView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * parent may be null only when attachToParent is false, because otherwise addView is called on
     * it.
     */
    public static ImageTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                           boolean attachToParent) {
        View root = inflater.inflate(R.layout.image_text_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ImageTextBinding bind(View rootView) {
        // A missing child view breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.id.itemIcon;
            ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.itemLabel;
            TextView labelView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelView == null) {
                break missingId;
            }

            return new ImageTextBinding((ConstraintLayout) rootView, iconView, labelView);
        }
        // If itemIcon is absent, itemLabel is never looked up, and only the icon's resource name
        // follows StringTable entry 416 in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringTable.getString(416).concat(missingId));
    }
}
