/*
 * Binds table_row_single, a TableRow with one TextView exposed as label. bind makes a single
 * lookup and, if it fails, throws with StringTable entry 1033 plus the resource name. inflate
 * creates the row unattached, adds it to parent when asked, and binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import strings.StringTable;
import com.aldano.photoTan.R;

/**
 * A single-label row. Its label shares its id with TableRowPairBinding's second label.
 */
public final class TableRowSingleBinding {
    @NonNull
    private final TableRow rootRow;

    @NonNull
    public final TextView label;

    private TableRowSingleBinding(@NonNull TableRow rootRow, @NonNull TextView labelSecond) {
        this.rootRow = rootRow;
        this.label = labelSecond;
    }

    @NonNull
    public TableRow getRoot() {
        return rootRow;
    }

    @NonNull
    public static TableRowSingleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.labelSecond;
            TextView labelSecond = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelSecond == null) {
                break missingId;
            }

            return new TableRowSingleBinding((TableRow) rootView, labelSecond);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringTable.get(1033).concat(missingId));
    }

    @NonNull
    public static TableRowSingleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TableRowSingleBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.table_row_single, parent, false);
        // attachToParent set to true requires a non-null parent, since addView is called on it; a
        // null parent only works for the detached case.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
