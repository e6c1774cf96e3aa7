/*
 * Binds the activity_main layout, a LinearLayout root with a drawer, a header toolbar and a
 * content frame, into one holder. bind resolves four child ids in a fixed order and hands two of
 * the found views to NavigationDrawerContentBinding.bind and ToolbarBinding.bind. Their nested
 * lookups therefore run inside this call, and their failures are thrown from their own bind
 * methods. Both inflate overloads build the tree and end in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import androidx.viewbinding.ViewBindings;
import strings.StringTable;
import com.aldano.photoTan.R;

public final class DrawerScreenBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ToolbarBinding headerBinding;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationDrawerContentBinding navigationBinding;

  private DrawerScreenBinding(@NonNull LinearLayout rootView,
      @NonNull NavigationDrawerContentBinding navigationBinding,
      @NonNull DrawerLayout drawerLayout, @NonNull ToolbarBinding headerToolbar,
      @NonNull FrameLayout contentFrame, @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.rootLayout = rootLayout;
    this.headerBinding = headerToolbar;
    this.drawerLayout = drawerLayout;
    this.navigationBinding = navigationBinding;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerScreenBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it names the view that was not found. For
    // example, if the drawer layout is missing, id equals R.id.drawerLayout and the exception
    // message ends with that resource's name.
    missingId: {
      id = R.id.drawerContent;
      View view_navigationBinding = ViewBindings.findChildViewById(rootView, id);
      if (view_navigationBinding == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups. A missing view inside the drawer
      // content therefore throws from NavigationDrawerContentBinding.bind even when later ids here
      // are also missing.
      NavigationDrawerContentBinding navigationBinding = NavigationDrawerContentBinding.bind(view_navigationBinding);

      id = R.id.drawerLayout;
      DrawerLayout drawerLayout = (DrawerLayout) ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.headerToolbar;
      View view_headerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (view_headerToolbar == null) {
        break missingId;
      }
      ToolbarBinding headerToolbar = ToolbarBinding.bind(view_headerToolbar);

      id = R.id.main_content;
      FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // rootLayout is the same object as rootView, exposed as a public field.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new DrawerScreenBinding((LinearLayout) rootView, navigationBinding, drawerLayout, headerToolbar, contentFrame, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(664).concat(missingId));
  }

  @NonNull
  public static DrawerScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the returned root is detached and gets no
    // LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
