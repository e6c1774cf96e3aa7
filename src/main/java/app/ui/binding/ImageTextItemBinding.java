/*
 * Binds the left image, right image and title text of the item_navigation_drawer layout. Unlike
 * the other bindings in this package, inflate adds the layout's views straight into parent and
 * then binds parent itself, so the holder's root is the parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import strings.StringTable;
import com.aldano.photoTan.R;

public final class ImageTextItemBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView imageLeft;

    @NonNull
    public final ImageView imageRight;

    @NonNull
    public final TextView titleText;

    private ImageTextItemBinding(@NonNull View rootView, @NonNull ImageView imageLeft,
                                 @NonNull ImageView imageRight, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.titleText = titleText;
    }

    @NonNull
    public static ImageTextItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.imageLeft;
            ImageView imageLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageLeft == null) {
                break missingId;
            }

            id = R.id.imageRight;
            ImageView imageRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageRight == null) {
                break missingId;
            }

            id = R.id.itemTitle;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new ImageTextItemBinding(rootView, imageLeft, imageRight, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringTable.get(1074).concat(missingId));
    }

    @NonNull
    public static ImageTextItemBinding inflate(@NonNull LayoutInflater inflater,
                                               @NonNull ViewGroup parent) {
        // This runtime check backs the @NonNull annotation. The two-argument inflate attaches into
        // parent and bind then runs on it, so a null parent is rejected up front with StringTable
        // entry 1075.
        if (parent == null) {
            throw new NullPointerException(StringTable.get(1075));
        }
        inflater.inflate(R.layout.item_navigation_drawer, parent);
        // findChildViewById searches the children of parent in order and returns the first match.
        // If parent already holds views with these ids, the earlier ones are the ones bound.
        return bind(parent);
    }
}
