/*
 * Binds fragment_scroll_footer, a ScrollView root with a Footer, an ImageView and title and
 * subtitle TextViews. Inflation always goes through bind, which checks the footer, image, subtitle
 * and title ids in that order and throws on the first one absent. The message is StringTable entry
 * 595 followed by that id's resource name. When all four are present, the root is cast to
 * ScrollView and wrapped together with the four children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldano.photoTan.mvp.views.Footer;

import androidx.viewbinding.ViewBindings;
import strings.StringTable;
import com.aldano.photoTan.R;

public final class ScrollFooterBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Footer footer;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private ScrollFooterBinding(@NonNull ScrollView rootView, @NonNull Footer footer,
      @NonNull ImageView imageView,
      @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.footer = footer;
    this.imageView = imageView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.scrollFooterFooter;
      Footer footer = (Footer) ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.scrollFooterImage;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.scrollFooterSubtitle;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Title and subtitle are both TextView, so subtitleText and titleText in the constructor
      // call must match its parameter order; a swap would still compile.
      id = R.id.scrollFooterTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ScrollFooterBinding((ScrollView) rootView, footer, imageView,
          subtitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(595).concat(missingId));
  }

  @NonNull
  public static ScrollFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, parent only supplies LayoutParams here. The root joins parent only through the
    // addView below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_scroll_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
