/*
 * Binds a layout whose root is a Toolbar containing a title TextView. DrawerScreenBinding,
 * FragmentHostBinding and ScreenFrameBinding call bind with the view they found under
 * R.id.headerToolbar. bind casts the root first and then looks up the title.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBindings;
import strings.StringTable;
import com.aldano.photoTan.R;

/**
 * rootView and toolbar are the same object: the layout root is the toolbar itself.
 */
public final class ToolbarBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  private ToolbarBinding(@NonNull Toolbar rootView, @NonNull Toolbar headerToolbar,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.toolbar = headerToolbar;
    this.titleText = titleText;
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a view that is not a Toolbar fails with
      // ClassCastException rather than the missing-view exception.
      Toolbar headerToolbar = (Toolbar) rootView;

      id = R.id.toolbarTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ToolbarBinding((Toolbar) rootView, headerToolbar, titleText);
    }
    // Only the title lookup can break here, so the message is always StringTable entry 908
    // followed by the title's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(908).concat(missingId));
  }
}
