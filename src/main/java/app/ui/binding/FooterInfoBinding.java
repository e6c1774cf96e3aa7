/*
 * Binds the question_footer_info layout: a ConstraintLayout root with a footer, an included panel
 * and an info text. bind finds each by id and wraps the panel view in its own
 * TransactionListBinding, so callers reach the panel's children through that nested binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.aldano.photoTan.R;
import com.aldano.photoTan.mvp.views.Footer;

import strings.StringTable;

public final class FooterInfoBinding {
  private final ConstraintLayout rootView;

  public final Footer footer;

  public final TransactionListBinding panel;

  public final TextView infoText;

  private FooterInfoBinding(ConstraintLayout rootView, Footer footer,
      TransactionListBinding panel, TextView infoText) {
    this.rootView = rootView;
    this.footer = footer;
    this.panel = panel;
    this.infoText = infoText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FooterInfoBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.infoFooter;
      Footer footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // The panel is looked up as a plain View and handed to TransactionListBinding.bind, which
      // binds its children. Any exception thrown there leaves this method directly, not through
      // the missing-id message below.
      id = R.id.panel;
      View panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }
      TransactionListBinding binding_panel = TransactionListBinding.bind(panel);

      // infoText is the view with id subtitleText.
      id = R.id.subtitleText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      return new FooterInfoBinding((ConstraintLayout) rootView, footer, binding_panel, infoText);
    }
    // id still holds the failed lookup here, so the message names the footer, panel or
    // subtitleText id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(567).concat(missingId));
  }

  public static FooterInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FooterInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.question_footer_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
