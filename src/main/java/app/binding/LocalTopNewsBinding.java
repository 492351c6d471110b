package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zaldatix.android.brivobex.widget.ItemLocalTopNewsSmallView;
import com.zaldatix.android.brivobex.widget.ItemLocalTopNewsViewBig;

import viewbinding.ViewBinding;

/**
 * Holds one big news view and two small ones plus a divider; the two small views share a type and
 * differ only by field.
 */
public final class LocalTopNewsBinding implements ViewBinding {
  @NonNull public final ConstraintLayout root;

  @NonNull public final ItemLocalTopNewsViewBig bigNewsView;

  @NonNull public final ItemLocalTopNewsSmallView firstSmallNewsView;

  @NonNull public final ItemLocalTopNewsSmallView secondSmallNewsView;

  @NonNull public final View dividerView;

  /**
   * The order of the two small views matters: the first argument becomes firstSmallNewsView and
   * the second becomes secondSmallNewsView.
   */
  public LocalTopNewsBinding(@NonNull ConstraintLayout root,
      @NonNull ItemLocalTopNewsViewBig bigNewsView,
      @NonNull ItemLocalTopNewsSmallView firstSmallNewsView,
      @NonNull ItemLocalTopNewsSmallView secondSmallNewsView, @NonNull View dividerView) {
    this.root = root;
    this.bigNewsView = bigNewsView;
    this.firstSmallNewsView = firstSmallNewsView;
    this.secondSmallNewsView = secondSmallNewsView;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // The constraint root holds all four child views.
    return root;
  }
}
