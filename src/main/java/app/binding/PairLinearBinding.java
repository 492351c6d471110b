package app.binding;

import android.widget.FrameLayout;

import com.zaldatix.android.brivobex.R;

import androidx.viewbinding.ViewBindings;


import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
/**
 * Holds a LinearLayout root and one inner LinearLayout.
 */
public final class PairLinearBinding implements ViewBinding {

  /** Looked up by id layout_ad in the constructor; null when the layout lacks it. */
  public FrameLayout layoutAd;
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout leftLinear;

  /**
   * Both arguments are LinearLayout, so swapping them compiles.
   */
  public PairLinearBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout leftLinear) {
        this.layoutAd = rootView.findViewById(R.id.layout_ad);
    this.rootView = rootView;
    this.leftLinear = leftLinear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PairLinearBinding bind(@NonNull View rootView) {
    // The holder shows the root itself as its left column.
    return new PairLinearBinding((LinearLayout) rootView, (LinearLayout) rootView);
  }

}
