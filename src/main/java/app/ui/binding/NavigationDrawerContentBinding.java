package app.ui.binding;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.aldano.photoTan.mvp.views.NavigationDrawerItem;

import views.ViewFinder;
import strings.StringTable;

/**
 * Holds typed references to the drawer content's child views. Every field is non-null once bind
 * returns.
 */
public final class NavigationDrawerContentBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ExpandableListView expandableList;

  @NonNull
  public final NavigationDrawerItem navigationItemOne;

  @NonNull
  public final NavigationDrawerItem navigationItemTwo;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  /**
   * Parameter order differs from field order: callers pass title, subtitle and value, then the
   * divider.
   */
  private NavigationDrawerContentBinding(@NonNull NestedScrollView rootView,
      @NonNull ExpandableListView expandableList, @NonNull NavigationDrawerItem navigationItemOne,
      @NonNull NavigationDrawerItem navigationItemTwo, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView valueText, @NonNull View divider) {
    this.rootView = rootView;
    this.expandableList = expandableList;
    this.navigationItemOne = navigationItemOne;
    this.navigationItemTwo = navigationItemTwo;
    this.subtitleText = subtitleText;
    this.divider = divider;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @NonNull
  public static NavigationDrawerContentBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. On failure, the exception names the first view that
    // was not found.
    int id;
    // Any missing view breaks out of this block, so only a complete set of views reaches the
    // constructor.
    missingId: {
      id = 2131296455;
      ExpandableListView expandableList = (ExpandableListView) ViewFinder.findChildViewById(rootView, id);
      if (expandableList == null) {
        break missingId;
      }

      id = 2131296641;
      NavigationDrawerItem navigationItemOne = (NavigationDrawerItem) ViewFinder.findChildViewById(rootView, id);
      if (navigationItemOne == null) {
        break missingId;
      }

      id = 2131296649;
      NavigationDrawerItem navigationItemTwo = (NavigationDrawerItem) ViewFinder.findChildViewById(rootView, id);
      if (navigationItemTwo == null) {
        break missingId;
      }

      id = 2131296869;
      TextView titleText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131296870;
      TextView subtitleText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131296871;
      TextView valueText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131296908;
      View divider = ViewFinder.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A root that is not a NestedScrollView
      // throws ClassCastException here.
      return new NavigationDrawerContentBinding((NestedScrollView) rootView, expandableList,
          navigationItemOne, navigationItemTwo, titleText, subtitleText, valueText, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view's resource name is appended to a message from StringTable and thrown as
    // NullPointerException.
    throw new NullPointerException(StringTable.get(946).concat(missingId));
  }
}
