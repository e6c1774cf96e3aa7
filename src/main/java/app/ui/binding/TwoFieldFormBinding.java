/*
 * Binds the question_two_field_form layout: a ScrollView root around a ConstraintLayout with two
 * text inputs, their TextInputLayout wrappers, a footer and three text views. inflate creates the
 * tree and passes its root to bind. bind finds each child by id in a fixed order and returns a
 * binding only when all are present; otherwise it throws a NullPointerException naming the first
 * missing id. The fields and ids match TwoFieldScrollFormBinding except for the layout and the
 * footer id.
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

public final class TwoFieldFormBinding {
  private final ScrollView rootView;

  public final ConstraintLayout layout;

  public final TextInputEditText firstInput;

  public final TextInputEditText secondInput;

  public final Footer footer;

  /**
   * Filled by bind with the root itself, not a looked-up child, so it is the same object getRoot
   * returns.
   */
  public final ScrollView contentScrollView;

  public final TextInputLayout firstLayout;

  public final TextInputLayout secondLayout;

  public final TextView headerText;

  public final TextView subtitleText;

  public final TextView noteText;

  private TwoFieldFormBinding(ScrollView rootView, ConstraintLayout layout,
      TextInputEditText firstInput, TextInputEditText secondInput, Footer footer,
      ScrollView contentScrollView, TextInputLayout firstLayout, TextInputLayout secondLayout,
      TextView headerText, TextView subtitleText, TextView noteText) {
    this.rootView = rootView;
    this.layout = layout;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.footer = footer;
    this.contentScrollView = contentScrollView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.headerText = headerText;
    this.subtitleText = subtitleText;
    this.noteText = noteText;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  public static TwoFieldFormBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view is reported by its resource name.
    int id;
    // A break leaves id on the lookup that failed and jumps straight to the throw. When several
    // views are missing, only the first in this order is reported.
    missingId: {
      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.firstInput;
      TextInputEditText firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = R.id.secondInput;
      TextInputEditText secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      // findChildViewById searches only under this root, so other layouts that use the same footer
      // id do not clash with it here.
      id = R.id.footer;
      Footer footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // Cast without a lookup and without updating id. A root that is not a ScrollView throws
      // ClassCastException here rather than the missing-id exception.
      ScrollView contentScrollView = (ScrollView) rootView;

      id = R.id.firstLayout;
      TextInputLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.secondLayout;
      TextInputLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.noteText;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      return new TwoFieldFormBinding((ScrollView) rootView, layout, firstInput, secondInput, footer,
          contentScrollView, firstLayout, secondLayout, headerText, subtitleText, noteText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(578).concat(missingId));
  }

  public static TwoFieldFormBinding inflate(LayoutInflater inflater) {
    // With a null parent, the layout params declared on the root element are not applied and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  public static TwoFieldFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so that inflate returns this layout's root rather than the parent,
    // which is what bind needs. addView then attaches it when asked.
    View root = inflater.inflate(R.layout.question_two_field_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
