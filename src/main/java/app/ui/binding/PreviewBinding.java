/*
 * Binds the question_preview layout, whose root is itself a camera PreviewView. bind therefore
 * does no child lookups and only casts the root, and both the root field and previewView refer to
 * the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;

import com.aldano.photoTan.R;

import strings.StringTable;

public final class PreviewBinding {
  @NonNull
  private final PreviewView rootView;

  @NonNull
  public final PreviewView previewView;

  private PreviewBinding(@NonNull PreviewView rootView, @NonNull PreviewView previewView) {
    this.rootView = rootView;
    this.previewView = previewView;
  }

  @NonNull
  public PreviewView getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewBinding bind(@NonNull View rootView) {
    // Checks for a null root with its own message despite the NonNull annotation. A non-null view
    // that is not a PreviewView fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException(StringTable.get(639));
    }
    PreviewView previewView = (PreviewView) rootView;

    return new PreviewBinding((PreviewView) rootView, previewView);
  }

  @NonNull
  public static PreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.question_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
