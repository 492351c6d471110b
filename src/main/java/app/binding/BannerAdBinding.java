package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout banner_ad_view.
 */
public final class BannerAdBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final LinearLayout rlAd;

  public BannerAdBinding(@NonNull LinearLayout rootView,
      @NonNull View line,
      @NonNull View lineBottom,
      @NonNull LinearLayout rlAd) {
    this.rootView = rootView;
    this.line = line;
    this.lineBottom = lineBottom;
    this.rlAd = rlAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
