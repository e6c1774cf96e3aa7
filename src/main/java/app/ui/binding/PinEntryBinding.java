/*
 * Binds dialog_pin_entry, a ConstraintLayout with two buttons, a text input and two labels. The
 * inflate overloads create the view tree unattached, optionally add it to parent, and hand the
 * root to bind. bind looks up five ids in order and throws a NullPointerException with StringTable
 * entry 1051 and the resource name of the first id missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import strings.StringTable;
import com.aldano.photoTan.R;

public final class PinEntryBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonFirst;

  @NonNull
  public final Button buttonSecond;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  private PinEntryBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonFirst,
      @NonNull Button buttonSecond, @NonNull EditText inputField, @NonNull TextView labelOne,
      @NonNull TextView labelTwo) {
    this.rootView = rootView;
    this.buttonFirst = buttonFirst;
    this.buttonSecond = buttonSecond;
    this.inputField = inputField;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinEntryBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup. If R.id.pinInput is missing, for example, id still
    // holds that value when the break reaches the tail, so only that name appears in the message
    // and the two label ids are never checked.
    missingId: {
      id = R.id.buttonFirst;
      Button buttonFirst = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonFirst == null) {
        break missingId;
      }

      id = R.id.buttonSecond;
      Button buttonSecond = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonSecond == null) {
        break missingId;
      }

      id = R.id.pinInput;
      EditText inputField = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.pinLabelOne;
      TextView labelOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.pinLabelTwo;
      TextView labelTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      // buttonFirst and buttonSecond share the type Button and the labels share TextView, so the
      // compiler does not catch swapped arguments in this call.
      return new PinEntryBinding((ConstraintLayout) rootView, buttonFirst, buttonSecond, inputField,
          labelOne, labelTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(1051).concat(missingId));
  }

  @NonNull
  public static PinEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no LayoutParams are generated for the root from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_pin_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
