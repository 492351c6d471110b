/*
 * Holds a ConstraintLayout root and four ConstraintLayout panels named bottom, left, right and
 * top, all passed into the constructor and stored as they are.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
public final class FourPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottom;

  @NonNull
  public final ConstraintLayout left;

  @NonNull
  public final ConstraintLayout right;

  @NonNull
  public final ConstraintLayout top;

  /**
   * All five parameters share one type, so only their order (root, bottom, left, right, top)
   * decides which panel lands in which field.
   */
  public FourPanelBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bottom,
      @NonNull ConstraintLayout left, @NonNull ConstraintLayout right,
      @NonNull ConstraintLayout top) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.left = left;
    this.right = right;
    this.top = top;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
