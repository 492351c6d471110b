package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import com.zaldatix.android.brivobex.ui.ad.BannerAdContainer;
import com.zaldatix.android.brivobex.widget.VipGuideView;

/**
 * View binding for layout pop_safe_event_single.
 */
public final class PopSafeEventSingleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BannerAdContainer bannerAd;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout safeEventContainer;

  @NonNull
  public final View viewPlaceholder;

  @NonNull
  public final VipGuideView vipGuideView;

  public PopSafeEventSingleBinding(@NonNull LinearLayout rootView,
      @NonNull BannerAdContainer bannerAd,
      @NonNull AppCompatImageView ivClose,
      @NonNull LinearLayout safeEventContainer,
      @NonNull View viewPlaceholder,
      @NonNull VipGuideView vipGuideView) {
    this.rootView = rootView;
    this.bannerAd = bannerAd;
    this.ivClose = ivClose;
    this.safeEventContainer = safeEventContainer;
    this.viewPlaceholder = viewPlaceholder;
    this.vipGuideView = vipGuideView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSafeEventSingleBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.banner_ad;
      BannerAdContainer bannerAd = ViewBindings.findChildViewById(rootView, id);
      if (bannerAd == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.safe_event_container;
      LinearLayout safeEventContainer = ViewBindings.findChildViewById(rootView, id);
      if (safeEventContainer == null) {
        break missingId;
      }

      id = R.id.view_placeholder;
      View viewPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (viewPlaceholder == null) {
        break missingId;
      }

      id = R.id.vip_guide_view;
      VipGuideView vipGuideView = ViewBindings.findChildViewById(rootView, id);
      if (vipGuideView == null) {
        break missingId;
      }
      return new PopSafeEventSingleBinding((LinearLayout) rootView, bannerAd, ivClose, safeEventContainer, viewPlaceholder, vipGuideView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
