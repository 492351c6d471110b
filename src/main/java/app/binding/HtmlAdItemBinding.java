package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zaldatix.android.brivobex.widget.VipGuideView;

/**
 * View binding for layout item_ad_style_hmtl.
 */
public final class HtmlAdItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutAd;

  @NonNull
  public final VipGuideView vipGuideView;

  public HtmlAdItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutAd,
      @NonNull VipGuideView vipGuideView) {
    this.rootView = rootView;
    this.layoutAd = layoutAd;
    this.vipGuideView = vipGuideView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
