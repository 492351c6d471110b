/*
 * Holds only the ConstraintLayout root of a layout, with no child references. It is built solely
 * through its constructor, so getRoot returns exactly the view passed in and no id check ever
 * happens.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
public final class ContainerBinding implements ViewBinding {

  @NonNull public final ConstraintLayout rootView;

  public ContainerBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
