package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;

/**
 * View binding for layout activity_full_screen_insert_native_ad.
 */
public final class FullScreenInsertNativeAdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView actionClose;

  @NonNull
  public final LinearLayout layoutAd;

  public FullScreenInsertNativeAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView actionClose,
      @NonNull LinearLayout layoutAd) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.layoutAd = layoutAd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
