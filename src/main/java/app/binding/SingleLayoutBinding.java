/*
 * Wraps just a ConstraintLayout root with no child references. It is created only through its
 * constructor, and getRoot hands back that same view.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
public final class SingleLayoutBinding implements ViewBinding {

  @NonNull public final ConstraintLayout rootView;

  public SingleLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
