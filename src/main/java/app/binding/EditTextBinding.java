package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.ViewBinding;

/**
 * Holds the views of one inflated layout with a title, a hint and an input field; all fields are
 * final and non-null.
 */
public final class EditTextBinding implements ViewBinding {
  @NonNull public final ConstraintLayout root;

  @NonNull public final TextView titleView;

  @NonNull public final TextView hintView;

  @NonNull public final EditText inputField;

  public EditTextBinding(@NonNull ConstraintLayout root, @NonNull TextView titleView,
      @NonNull TextView hintView, @NonNull EditText inputField) {
    this.root = root;
    this.titleView = titleView;
    this.hintView = hintView;
    this.inputField = inputField;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // The constraint root is the view handed to the caller.
    return root;
  }
}
