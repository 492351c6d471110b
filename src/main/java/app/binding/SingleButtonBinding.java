/*
 * Binds layout single_button, a ConstraintLayout root holding one required MaterialButton with id
 * button. inflate creates the layout detached, passes it to bind, and adds the root to parent only
 * on request.
 */
package app.binding;


import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

public final class SingleButtonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton button;

    public SingleButtonBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton button) {
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

  /**
   * With a single required view, the labelled block can break only at the button lookup, so any
   * exception from here names button.
   */
  @NonNull
  public static SingleButtonBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.button;
      MaterialButton v_button = ViewBindings.findChildViewById(rootView, id);
      if (v_button == null) {
        break missingId;
      }
      SingleButtonBinding result = new SingleButtonBinding((ConstraintLayout) rootView, v_button);
      return result;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SingleButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with a parent but false gives the root layout params from parent without attaching
    // it, so a later addView keeps those params.
    SingleButtonBinding binding = bind(inflater.inflate(R.layout.single_button, parent, false));
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
