/*
 * Binds the drawer content, a NestedScrollView with an expandable menu list, two
 * NavigationDrawerItem views and four TextViews. bind takes an already inflated root;
 * DrawerScreenBinding calls it with the view it found under R.id.drawerContent. bind resolves
 * seven ids in declaration order and breaks to one error tail on the first miss. That tail throws
 * with StringTable entry 946 plus the missing id's resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.aldano.photoTan.mvp.views.NavigationDrawerItem;

import androidx.viewbinding.ViewBindings;
import strings.StringTable;
import com.aldano.photoTan.R;

public final class NavigationDrawerContentBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ExpandableListView menuList;

  @NonNull
  public final NavigationDrawerItem navigationItemOne;

  @NonNull
  public final NavigationDrawerItem navigationItemTwo;

  @NonNull
  public final TextView secondButton;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final TextView firstButton;

  @NonNull
  public final TextView thirdButton;

  /**
   * Parameter order differs from field order: callers pass title, subtitle and value, then the
   * versionText.
   */
  private NavigationDrawerContentBinding(@NonNull NestedScrollView rootView,
      @NonNull ExpandableListView expandableList, @NonNull NavigationDrawerItem navigationItemOne,
      @NonNull NavigationDrawerItem navigationItemTwo, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView valueText, @NonNull TextView versionText) {
    this.rootView = rootView;
    this.menuList = expandableList;
    this.navigationItemOne = navigationItemOne;
    this.navigationItemTwo = navigationItemTwo;
    // titleText goes to firstButton, subtitleText to secondButton and valueText to thirdButton,
    // which matches the firstButton, secondButton and thirdButton ids looked up in bind.
    this.secondButton = subtitleText;
    this.versionText = versionText;
    this.firstButton = titleText;
    this.thirdButton = valueText;
  }

  @NonNull
  public static NavigationDrawerContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.menuList;
      ExpandableListView expandableList = (ExpandableListView) ViewBindings.findChildViewById(rootView, id);
      if (expandableList == null) {
        break missingId;
      }

      id = R.id.navigationItemOne;
      NavigationDrawerItem navigationItemOne = (NavigationDrawerItem) ViewBindings.findChildViewById(rootView, id);
      if (navigationItemOne == null) {
        break missingId;
      }

      id = R.id.navigationItemTwo;
      NavigationDrawerItem navigationItemTwo = (NavigationDrawerItem) ViewBindings.findChildViewById(rootView, id);
      if (navigationItemTwo == null) {
        break missingId;
      }

      id = R.id.firstButton;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.secondButton;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.thirdButton;
      TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.versionText;
      // With no cast, the generic return type of findChildViewById is inferred as TextView from
      // the assignment. A view of another type under this id throws ClassCastException here, just
      // as the explicit casts do.
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      // The four TextViews share one type, so reordering these arguments still compiles but
      // silently binds the buttons and the version label to the wrong views.
      return new NavigationDrawerContentBinding((NestedScrollView) rootView, expandableList,
          navigationItemOne, navigationItemTwo, titleText, subtitleText, valueText, versionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(946).concat(missingId));
  }
}
