package app.binding;


import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
/**
 * Holds a LinearLayout root and one inner LinearLayout.
 */
public final class PairLinearBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout leftLinear;

  /**
   * Both arguments are LinearLayout, so swapping them compiles.
   */
  public PairLinearBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout leftLinear) {
    this.rootView = rootView;
    this.leftLinear = leftLinear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
