/*
 * Binds table_row_pair, a TableRow with two TextView labels. bind looks up labelFirst and then
 * labelSecond. On the first one missing, it throws a NullPointerException whose message joins
 * StringTable entry 1036 with the missing id's resource name. The inflate overloads create the row
 * unattached, optionally add it to parent, and pass it to bind.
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

public final class TableRowPairBinding {
    @NonNull
    private final TableRow rootRow;

    @NonNull
    public final TextView labelFirst;

    @NonNull
    public final TextView labelSecond;

    private TableRowPairBinding(@NonNull TableRow rootRow, @NonNull TextView labelFirst,
                                @NonNull TextView labelSecond) {
        this.rootRow = rootRow;
        this.labelFirst = labelFirst;
        this.labelSecond = labelSecond;
    }

    @NonNull
    public TableRow getRoot() {
        return rootRow;
    }

    @NonNull
    public static TableRowPairBinding bind(@NonNull View rootView) {
        int id;
        // If labelSecond is missing, for example, id has already moved from R.id.labelFirst to
        // R.id.labelSecond, so the message names labelSecond.
        missingId: {
            id = R.id.labelFirst;
            TextView labelFirst = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelFirst == null) {
                break missingId;
            }

            id = R.id.labelSecond;
            TextView labelSecond = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelSecond == null) {
                break missingId;
            }

            // The row cast comes last, so a root that is not a TableRow throws ClassCastException
            // after both labels are found.
            return new TableRowPairBinding((TableRow) rootView, labelFirst, labelSecond);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringTable.get(1036).concat(missingId));
    }

    @NonNull
    public static TableRowPairBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TableRowPairBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.table_row_pair, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
