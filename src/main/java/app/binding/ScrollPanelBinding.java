package app.binding;


import android.view.LayoutInflater;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import com.google.android.material.imageview.ShapeableImageView;
import com.zaldatix.android.brivobex.ui.ad.BannerAdContainer;
import com.zaldatix.android.brivobex.widget.VipGuideView;

/**
 * Binds a scroll panel whose root is the ScrollView itself.
 */
public final class ScrollPanelBinding implements ViewBinding {
    @NonNull
    public final ScrollView scrollView;
    

  /** Looked up by id iv_close when the binding is made by bind or inflate; null otherwise. */
  public AppCompatImageView ivClose;

  /** Looked up by id safe_event_container when the binding is made by bind or inflate; null otherwise. */
  public LinearLayout safeEventContainer;

  /** Looked up by id view_placeholder when the binding is made by bind or inflate; null otherwise. */
  public View viewPlaceholder;

  /** Looked up by id vip_guide_view when the binding is made by bind or inflate; null otherwise. */
  public VipGuideView vipGuideView;
    @NonNull
    public final BannerAdContainer bannerAd;
    
    @NonNull
    public final ShapeableImageView coverImage;
    
    @NonNull
    public final LinearLayout contentLayout;
    
    @NonNull
    public final View divider;
    
    @NonNull
    public final VipGuideView vipGuide;

    /**
     * The banner, image, content, divider and guide are all children reached through the scroll
     * root.
     */
    public ScrollPanelBinding(@NonNull ScrollView scrollView, @NonNull BannerAdContainer bannerAd,
        @NonNull ShapeableImageView coverImage, @NonNull LinearLayout contentLayout,
        @NonNull View divider, @NonNull VipGuideView vipGuide) {
        this.scrollView = scrollView;
        this.bannerAd = bannerAd;
        this.coverImage = coverImage;
        this.contentLayout = contentLayout;
        this.divider = divider;
        this.vipGuide = vipGuide;
    }

    /**
     * Returns the ScrollView, so scroll position stays with this root.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return scrollView;
    }


  @NonNull
  public static ScrollPanelBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.banner_ad;
      BannerAdContainer v_bannerAd = ViewBindings.findChildViewById(rootView, id);
      if (v_bannerAd == null) {
        break missingId;
      }
      id = R.id.cover_image;
      ShapeableImageView v_coverImage = ViewBindings.findChildViewById(rootView, id);
      if (v_coverImage == null) {
        break missingId;
      }
      id = R.id.content_layout;
      LinearLayout v_contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (v_contentLayout == null) {
        break missingId;
      }
      id = R.id.divider;
      View v_divider = ViewBindings.findChildViewById(rootView, id);
      if (v_divider == null) {
        break missingId;
      }
      id = R.id.vip_guide;
      VipGuideView v_vipGuide = ViewBindings.findChildViewById(rootView, id);
      if (v_vipGuide == null) {
        break missingId;
      }
      ScrollPanelBinding result = new ScrollPanelBinding((ScrollView) rootView, v_bannerAd, v_coverImage, v_contentLayout, v_divider, v_vipGuide);
      result.ivClose = ViewBindings.findChildViewById(rootView, R.id.iv_close);
      result.safeEventContainer = ViewBindings.findChildViewById(rootView, R.id.safe_event_container);
      result.viewPlaceholder = ViewBindings.findChildViewById(rootView, R.id.view_placeholder);
      result.vipGuideView = ViewBindings.findChildViewById(rootView, R.id.vip_guide_view);
      return result;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ScrollPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.scroll_panel, null, false));
  }
}
