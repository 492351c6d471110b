package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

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
  public final View getRoot() {
    return rootView;
  }
}
