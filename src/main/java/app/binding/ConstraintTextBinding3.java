/*
 * Wraps a ConstraintLayout root for the ViewBinding contract; only the root is stored, and getRoot
 * returns it.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
public final class ConstraintTextBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ConstraintTextBinding3(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewCenter) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
