/*
 * Wraps an inflated footer_include view tree in typed references. inflate builds the tree and bind
 * resolves its two children, so bind runs once per inflation. The transactionList child is bound
 * through TransactionListBinding rather than kept as a plain view, so that nested binding's own
 * lookups also have to succeed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.aldano.photoTan.R;
import com.aldano.photoTan.mvp.views.Footer;

import strings.StringTable;
import androidx.viewbinding.ViewBindings;

public final class FooterIncludeBinding {
    private final ConstraintLayout rootView;

    public final Footer footer;

    public final TransactionListBinding transactionList;

    private FooterIncludeBinding(ConstraintLayout rootView,
                                 TransactionListBinding transactionList, Footer footer) {
        this.rootView = rootView;
        this.transactionList = transactionList;
        this.footer = footer;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent and no attach request, so the root gets no layout params from a container.
     */
    public static FooterIncludeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null because addView is called on it. The
     * inflater is always asked not to attach, so the root is added only here and only once.
     */
    public static FooterIncludeBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                               boolean attachToParent) {
        View root = inflater.inflate(R.layout.footer_include, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FooterIncludeBinding bind(View rootView) {
        // A missing child view breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.id.transactionList;
            View transactionList = ViewBindings.findChildViewById(rootView, id);
            if (transactionList == null) {
                break missingId;
            }
            // A view missing inside the nested list throws from TransactionListBinding.bind with
            // that class's message, before the footer is ever looked up.
            TransactionListBinding binding_transactionList =
                    TransactionListBinding.bind(transactionList);

            id = R.id.footer;
            Footer footer = (Footer) ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            return new FooterIncludeBinding((ConstraintLayout) rootView, binding_transactionList,
                    footer);
        }
        // If the list is found but the footer is absent, id still holds R.id.footer, so the
        // footer's resource name follows StringTable entry 434.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringTable.getString(434).concat(missingId));
    }
}
