/*
 * Binds the question_recycler_list layout: a ConstraintLayout root holding an included header, a
 * RecyclerView and a status text. inflate builds the tree and passes its root to bind. bind finds
 * each child by id, binds the header through IconTextBinding, and either returns all three or
 * throws a NullPointerException naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.aldano.photoTan.R;

import strings.StringTable;

public final class RecyclerListBinding {
  private final ConstraintLayout rootView;

  /**
   * A nested binding over the header view rather than the view itself; the header's children are
   * reached through it.
   */
  public final IconTextBinding header;

  public final RecyclerView recyclerView;

  public final TextView statusText;

  private RecyclerListBinding(ConstraintLayout rootView, IconTextBinding header,
      RecyclerView recyclerView, TextView statusText) {
    this.rootView = rootView;
    this.header = header;
    this.recyclerView = recyclerView;
    this.statusText = statusText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RecyclerListBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header is bound before the remaining lookups, so an exception from
      // IconTextBinding.bind surfaces even if a later view is also missing.
      IconTextBinding binding_header = IconTextBinding.bind(header);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      return new RecyclerListBinding((ConstraintLayout) rootView, binding_header, recyclerView,
          statusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(496).concat(missingId));
  }

  public static RecyclerListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RecyclerListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // When a parent is given, it only supplies layout params here; attaching is left to addView.
    View root = inflater.inflate(R.layout.question_recycler_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
