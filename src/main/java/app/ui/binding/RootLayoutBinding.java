/*
 * Wraps the activity_splash root, a ConstraintLayout with no bound children, so bind only checks
 * for null and casts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import strings.StringTable;
import com.aldano.photoTan.R;

public final class RootLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private RootLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RootLayoutBinding bind(@NonNull View rootView) {
    // There are no child lookups and so no id to name, so a null root throws with StringTable
    // entry 726 alone instead of a resource name.
    if (rootView == null) {
      throw new NullPointerException(StringTable.get(726));
    }

    // A root that is not a ConstraintLayout throws ClassCastException here.
    return new RootLayoutBinding((ConstraintLayout) rootView);
  }

  @NonNull
  public static RootLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RootLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
