/*
 * Holds typed references to a constraint-layout screen's title, hint and input views, all handed
 * in by the caller, and looks up one optional text view itself; getRoot returns the layout the
 * views live under.
 */
package app.binding;

import com.zaldatix.android.brivobex.R;


import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class EditTextBinding implements ViewBinding {
  @NonNull public final ConstraintLayout root;


  /** Looked up by id content when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView content;
  @NonNull public final TextView titleView;

  @NonNull public final TextView hintView;

  @NonNull public final EditText inputField;

  public EditTextBinding(@NonNull ConstraintLayout root, @NonNull TextView titleView,
      @NonNull TextView hintView, @NonNull EditText inputField) {
    this.root = root;
    this.titleView = titleView;
    this.hintView = hintView;
    this.inputField = inputField;
    // Runs in the constructor, so every instance searches the root's descendants for the content
    // id; the field stays null when no such view exists under root.
    this.content = ViewBindings.findChildViewById(root, R.id.content);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
