/*
 * Binds the question_footer_image layout into final fields: a footer, an image and four text views
 * under a ConstraintLayout root. inflate builds the layout and hands its root to bind. bind looks
 * up each child by id and either returns a complete binding or throws a NullPointerException
 * naming the id it could not find.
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

public final class FooterImageBinding {
  private final ConstraintLayout rootView;

  public final Footer footer;

  public final ImageView image;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView detailText;

  /**
   * Holds the view with id subtitleText. subtitleText above holds the view with id captionText,
   * and titleText holds the one with id headerText, so the field names do not follow the ids.
   */
  public final TextView valueText;

  private FooterImageBinding(ConstraintLayout rootView, Footer footer, ImageView image,
      TextView titleText, TextView subtitleText, TextView detailText, TextView valueText) {
    this.rootView = rootView;
    this.footer = footer;
    this.image = image;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.valueText = valueText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FooterImageBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view is reported by its resource name.
    int id;
    // A break sends control to the throw after the block. The lookup order (footer, image, header,
    // caption, detail, subtitle) decides which id is named when more than one view is absent.
    missingId: {
      id = R.id.footer;
      Footer footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.captionText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.detailText;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      return new FooterImageBinding((ConstraintLayout) rootView, footer, image, titleText,
          subtitleText, detailText, valueText);
    }
    // getResourceName turns the numeric id back into its full resource name for the message. It
    // throws Resources.NotFoundException if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(560).concat(missingId));
  }

  public static FooterImageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FooterImageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.question_footer_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
