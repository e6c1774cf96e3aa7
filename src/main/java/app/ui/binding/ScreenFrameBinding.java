/*
 * Binds activity_app2app, a ConstraintLayout with an action button, a Footer, a header toolbar, a
 * content area and a content LinearLayout. bind resolves five ids in order and wraps two of the
 * found views in nested bindings: ToolbarBinding for the header and TransactionListBinding for the
 * content. Those nested bind calls run before the later lookups. Any id missing at this level
 * breaks to the tail, which throws with StringTable entry 678 and that id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.aldano.photoTan.mvp.views.Footer;

import androidx.viewbinding.ViewBindings;
import strings.StringTable;
import com.aldano.photoTan.R;

public final class ScreenFrameBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TransactionListBinding contentBinding;

  @NonNull
  public final ToolbarBinding headerBinding;

  @NonNull
  public final Footer footer;

  private ScreenFrameBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull Footer footer,
      @NonNull ToolbarBinding headerToolbar,
      @NonNull TransactionListBinding contentBinding,
      @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.contentBinding = contentBinding;
    this.headerBinding = headerToolbar;
    this.footer = footer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenFrameBinding bind(@NonNull View rootView) {
    int id;
    // The checks run frameActionButton, frameFooter, headerToolbar, frameContent, then
    // frameContentLayout. If both the footer and the content layout are missing, only
    // R.id.frameFooter is reported, because the first break ends the block.
    missingId: {
      id = R.id.frameActionButton;
      MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.frameFooter;
      Footer footer = (Footer) ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.headerToolbar;
      View view_headerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (view_headerToolbar == null) {
        break missingId;
      }
      ToolbarBinding headerToolbar = ToolbarBinding.bind(view_headerToolbar);

      id = R.id.frameContent;
      View view_contentBinding = ViewBindings.findChildViewById(rootView, id);
      if (view_contentBinding == null) {
        break missingId;
      }
      // A failure inside TransactionListBinding.bind surfaces from there, not from this block's
      // exception.
      TransactionListBinding contentBinding = TransactionListBinding.bind(view_contentBinding);

      id = R.id.frameContentLayout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The constructor takes its arguments in a different order from the field declarations. The
      // five argument types all differ, so a wrong order here fails to compile.
      return new ScreenFrameBinding((ConstraintLayout) rootView, actionButton, footer,
          headerToolbar, contentBinding, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(678).concat(missingId));
  }

  @NonNull
  public static ScreenFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached even when attachToParent is true, so a non-null parent can
    // supply LayoutParams before addView attaches the root.
    View root = inflater.inflate(R.layout.activity_app2app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
