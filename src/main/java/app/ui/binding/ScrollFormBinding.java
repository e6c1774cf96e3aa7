/*
 * Binds fragment_scroll_form, a ScrollView root around a ConstraintLayout form with a text input,
 * a Footer, a logo image and three TextViews. bind checks six child ids in order and fills
 * scrollView from the root itself. The first missing id ends the block and throws with StringTable
 * entry 710 plus that id's resource name. Both inflate overloads build the tree and end in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.aldano.photoTan.mvp.views.Footer;

import androidx.viewbinding.ViewBindings;
import strings.StringTable;
import com.aldano.photoTan.R;

public final class ScrollFormBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Footer footer;

  @NonNull
  public final TextView infoText;

  private ScrollFormBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull EditText inputField,
      @NonNull Footer footer, @NonNull ImageView logoImage, @NonNull ScrollView scrollView,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull TextView infoText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.inputField = inputField;
    this.logoImage = logoImage;
    this.scrollView = scrollView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.footer = footer;
    this.infoText = infoText;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.scrollFormContent;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.scrollFormInput;
      EditText inputField = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.formFooter;
      Footer footer = (Footer) ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      // scrollView is the root cast to ScrollView, not a child lookup. It needs no id, cannot
      // trigger the missing-view path, and refers to the same object as rootView.
      ScrollView scrollView = (ScrollView) rootView;

      // Title, subtitle and info are all TextView, so swapping their ids or their places in the
      // constructor call compiles but binds the wrong labels.
      id = R.id.scrollFormTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.scrollFormSubtitle;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.scrollFormInfo;
      TextView infoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      // The arguments follow the constructor, which takes footer before logoImage and titleText
      // before subtitleText, unlike the field declarations.
      return new ScrollFormBinding((ScrollView) rootView, contentLayout, inputField, footer,
          logoImage, scrollView, titleText, subtitleText, infoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(710).concat(missingId));
  }

  @NonNull
  public static ScrollFormBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent, so the root is detached and gets no container
    // LayoutParams; the three-argument overload takes a parent for that.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_scroll_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
