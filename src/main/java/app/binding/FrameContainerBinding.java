package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import c5.a_2;

/**
 * Holds a FrameLayout container inside the root, with nothing else bound.
 */
public final class FrameContainerBinding implements a_2 {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FrameLayout container;

  public FrameContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container) {
    this.root = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public View b() {
    return root;
  }

}
