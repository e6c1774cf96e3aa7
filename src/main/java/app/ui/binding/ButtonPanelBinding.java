/*
 * Gathers the views of the question_button_panel layout into one object of typed fields. inflate
 * builds the layout and hands its root to bind. bind looks up eight child views by id and throws a
 * NullPointerException naming the first id it cannot find. On success the root, cast to
 * ScrollView, and the eight views go into final fields, so a binding never changes and stays tied
 * to the one view tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.aldano.photoTan.R;

import strings.StringTable;

public final class ButtonPanelBinding {
  /**
   * Private and exposed only through getRoot. bind casts the root it is given, so that view must
   * be a ScrollView or the cast throws ClassCastException.
   */
  private final ScrollView rootView;

  public final MaterialButton primaryButton;

  public final MaterialButton secondaryButton;

  public final ImageView icon;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView detailText;

  public final View dividerTop;

  public final View dividerBottom;

  private ButtonPanelBinding(ScrollView rootView, MaterialButton primaryButton,
      MaterialButton secondaryButton, ImageView icon, TextView titleText, TextView subtitleText,
      TextView detailText, View dividerTop, View dividerBottom) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  public static ButtonPanelBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view is reported by its resource name.
    int id;
    // Any break from this block skips the return and lands on the throw below, with id still
    // holding the lookup that failed. Lookups run in field order, so when several views are
    // missing only the first one in this order is named.
    missingId: {
      id = R.id.primaryButton;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.panelTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.panelSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.panelDetailText;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.dividerTop;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.dividerBottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      return new ButtonPanelBinding((ScrollView) rootView, primaryButton, secondaryButton, icon,
          titleText, subtitleText, detailText, dividerTop, dividerBottom);
    }
    // Turns the numeric id back into its full resource name, so the message names the view that is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(495).concat(missingId));
  }

  public static ButtonPanelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ButtonPanelBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params and inflate returns the
    // layout's own root. Attaching is done by addView only when asked, before bind runs.
    View root = inflater.inflate(R.layout.question_button_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
