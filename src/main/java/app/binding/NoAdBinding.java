package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout no_ad.
 */
public final class NoAdBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final androidx.constraintlayout.motion.widget.MotionLayout targetView;

  public NoAdBinding(@NonNull LinearLayout rootView,
      @NonNull androidx.constraintlayout.motion.widget.MotionLayout targetView) {
    this.rootView = rootView;
    this.targetView = targetView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
