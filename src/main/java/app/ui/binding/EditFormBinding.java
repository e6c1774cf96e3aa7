/*
 * Binds the question_edit_form layout. inflate builds it and passes the root to bind, which finds
 * the footer, scroll view, input field and message text by id under a RelativeLayout root. A
 * missing child ends bind with a NullPointerException naming that id, so a binding that is
 * returned always holds all four views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.aldano.photoTan.R;
import com.aldano.photoTan.mvp.views.Footer;

import strings.StringTable;

public final class EditFormBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Footer footer;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final EditText input;

  @NonNull
  public final TextView messageText;

  private EditFormBinding(@NonNull RelativeLayout rootView, @NonNull Footer footer,
      @NonNull ScrollView scrollView, @NonNull EditText input, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.footer = footer;
    this.scrollView = scrollView;
    this.input = input;
    this.messageText = messageText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditFormBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by its resource name.
    int id;
    // Lookups run footer, scroll view, input, then message. When several are missing, only the
    // first in this order is reported, because the break leaves id on that lookup.
    missingId: {
      id = R.id.editFooter;
      Footer footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. Any other view type makes this cast throw
      // ClassCastException, even after all four lookups have passed.
      return new EditFormBinding((RelativeLayout) rootView, footer, scrollView, input, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(631).concat(missingId));
  }

  @NonNull
  public static EditFormBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout params declared on the root element are not applied and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.question_edit_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
