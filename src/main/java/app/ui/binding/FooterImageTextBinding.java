/*
 * Binds the question_footer_image_text layout: a ConstraintLayout root holding a footer, an image
 * and two text views. inflate creates the tree and passes its root to bind. bind looks the four
 * children up by id and stores them in final fields, or throws a NullPointerException naming the
 * first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.aldano.photoTan.R;
import com.aldano.photoTan.mvp.views.Footer;

import strings.StringTable;

public final class FooterImageTextBinding {
  private final ConstraintLayout rootView;

  public final Footer footer;

  public final ImageView image;

  public final TextView titleText;

  public final TextView subtitleText;

  private FooterImageTextBinding(ConstraintLayout rootView, Footer footer, ImageView image,
      TextView titleText, TextView subtitleText) {
    this.rootView = rootView;
    this.footer = footer;
    this.image = image;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FooterImageTextBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view is reported by its resource name.
    int id;
    // Lookups go footer, image, title, subtitle. Reaching the end of the block means all four were
    // found, and only then is the binding built.
    missingId: {
      id = R.id.imageTextFooter;
      Footer footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.textImage;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.imageSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new FooterImageTextBinding((ConstraintLayout) rootView, footer, image, titleText,
          subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(519).concat(missingId));
  }

  public static FooterImageTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attachToParent is true, so that bind always gets
   * the inflated layout's own root rather than the parent. The view is then added to the parent by
   * hand.
   */
  public static FooterImageTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.question_footer_image_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
