/*
 * Binds the question_title_image layout, a ConstraintLayout root with a title, a subhead and an
 * image, into final fields. Only the three-argument inflate exists, so callers always pass a
 * parent, which may be null when attachToParent is false.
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

import strings.StringTable;

public final class TitleImageBinding {
  private final ConstraintLayout rootView;

  public final TextView titleText;

  /**
   * Holds the view with id subheadText.
   */
  public final TextView subtitleText;

  public final ImageView image;

  private TitleImageBinding(ConstraintLayout rootView, TextView titleText, TextView subtitleText,
      ImageView image) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.image = image;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TitleImageBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view is reported by its resource name.
    int id;
    // Lookups run title, subhead, image; the first one absent is the id named in the exception
    // after the block.
    missingId: {
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subheadText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.titleImage;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Built only once all three lookups have passed. The root must be a ConstraintLayout for
      // this cast to succeed.
      return new TitleImageBinding((ConstraintLayout) rootView, titleText, subtitleText, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(522).concat(missingId));
  }

  public static TitleImageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.question_title_image, parent, false);
    if (attachToParent) {
      // Because the layout was inflated with attachToRoot false, inflate returned the layout root
      // rather than the parent; addView attaches it here.
      parent.addView(root);
    }
    return bind(root);
  }
}
