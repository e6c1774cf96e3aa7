/*
 * Binds fragment_footer_text, a ConstraintLayout with a Footer view and title and subtitle
 * TextViews. bind looks up the footer, subtitle and title ids in that order and stops at the first
 * one missing. It then throws a NullPointerException whose message is StringTable entry 700
 * followed by that id's resource name. The inflate overloads create the tree and pass its root to
 * bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.aldano.photoTan.mvp.views.Footer;

import androidx.viewbinding.ViewBindings;
import strings.StringTable;
import com.aldano.photoTan.R;

public final class FooterTextBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Footer footer;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private FooterTextBinding(@NonNull ConstraintLayout rootView, @NonNull Footer footer,
      @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.footer = footer;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.footerTextFooter;
      Footer footer = (Footer) ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.footerTextSubtitle;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Subtitle and title are both TextView, so swapping their ids or their constructor arguments
      // would compile and bind the wrong labels.
      id = R.id.footerTextTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new FooterTextBinding((ConstraintLayout) rootView, footer, subtitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(700).concat(missingId));
  }

  @NonNull
  public static FooterTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached. When attachment is asked for, it happens afterwards
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_footer_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
