package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.zaldatix.android.brivobex.ui.ad.BannerAdContainer;
import com.zaldatix.android.brivobex.widget.VipGuideView;

/**
 * Binds a scroll panel whose root is the ScrollView itself.
 */
public final class ScrollPanelBinding implements ViewBinding {
    @NonNull
    public final ScrollView scrollView;
    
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
    public final View getRoot() {
        return scrollView;
    }

}
