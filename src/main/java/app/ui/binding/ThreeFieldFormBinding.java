/*
 * Binds the question_three_field_form layout: a ScrollView root holding a ConstraintLayout with
 * three text inputs, their three TextInputLayout wrappers, a footer and two text views. inflate
 * builds the tree and hands its root to bind. bind finds each child by id in a fixed order and
 * either returns a binding with every field set or throws a NullPointerException naming the first
 * id not found. All fields are final, so one binding belongs to one view tree for its whole life.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.aldano.photoTan.R;
import com.aldano.photoTan.mvp.views.Footer;

import strings.StringTable;

public final class ThreeFieldFormBinding {
  private final ScrollView rootView;

  public final ConstraintLayout layout;

  /**
   * Holds the view with id topInput. secondInput and thirdInput hold middleInput and bottomInput,
   * which pair with the wrappers topLayout, middleLayout and bottomLayout.
   */
  public final TextInputEditText firstInput;

  public final TextInputEditText secondInput;

  public final TextInputEditText thirdInput;

  public final Footer footer;

  /**
   * Not a child view: bind fills it with the root itself, so scrollView and getRoot return the
   * same object.
   */
  public final ScrollView scrollView;

  public final TextInputLayout firstLayout;

  public final TextInputLayout secondLayout;

  public final TextInputLayout thirdLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  private ThreeFieldFormBinding(ScrollView rootView, ConstraintLayout layout,
      TextInputEditText firstInput, TextInputEditText secondInput, TextInputEditText thirdInput,
      Footer footer, ScrollView scrollView, TextInputLayout firstLayout,
      TextInputLayout secondLayout, TextInputLayout thirdLayout, TextView titleText,
      TextView subtitleText) {
    this.rootView = rootView;
    this.layout = layout;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.thirdInput = thirdInput;
    this.footer = footer;
    this.scrollView = scrollView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  public static ThreeFieldFormBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view is reported by its resource name.
    int id;
    // Order is layout, the three inputs, footer, the three wrapper layouts, then title and
    // subtitle. A break leaves id on the failed lookup and jumps to the throw.
    missingId: {
      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.topInput;
      TextInputEditText firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = R.id.middleInput;
      TextInputEditText secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = R.id.bottomInput;
      TextInputEditText thirdInput = ViewBindings.findChildViewById(rootView, id);
      if (thirdInput == null) {
        break missingId;
      }

      id = R.id.threeFieldFooter;
      Footer footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // The root is cast rather than looked up, and id is not changed here. If the root is not a
      // ScrollView, this throws ClassCastException at this point, before the remaining lookups
      // run.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.topLayout;
      TextInputLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.middleLayout;
      TextInputLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      TextInputLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = R.id.formTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.formSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new ThreeFieldFormBinding((ScrollView) rootView, layout, firstInput, secondInput,
          thirdInput, footer, scrollView, firstLayout, secondLayout, thirdLayout, titleText,
          subtitleText);
    }
    // A failed lookup ends here, with a message built from a fixed string-table prefix and the
    // resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(626).concat(missingId));
  }

  public static ThreeFieldFormBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ThreeFieldFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root, which is what bind must
    // receive. Attaching, when asked, happens through addView.
    View root = inflater.inflate(R.layout.question_three_field_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
