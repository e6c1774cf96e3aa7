/*
 * Binds activity_pending_transaction, a LinearLayout with a header toolbar and a
 * FragmentContainerView. bind first finds the toolbar view and wraps it with ToolbarBinding.bind,
 * then finds the container. A missing id breaks to a tail that throws with StringTable entry 742
 * plus the resource name of the id that failed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBindings;
import strings.StringTable;
import com.aldano.photoTan.R;

public final class FragmentHostBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding headerBinding;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  private FragmentHostBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding headerToolbar,
      @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.headerBinding = headerToolbar;
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHostBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.headerToolbar;
      View view_headerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (view_headerToolbar == null) {
        break missingId;
      }
      // ToolbarBinding.bind casts the found view to Toolbar and needs its own title child, so it
      // can throw before the container lookup runs.
      ToolbarBinding headerToolbar = ToolbarBinding.bind(view_headerToolbar);

      id = R.id.fragment_content;
      FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentHostBinding((LinearLayout) rootView, headerToolbar, fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(742).concat(missingId));
  }

  @NonNull
  public static FragmentHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pending_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
