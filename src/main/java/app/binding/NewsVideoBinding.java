/*
 * Holds the views of a news video screen rooted at a ConstraintLayout. These are cards for the
 * top, ad, share and like areas, a content layout and an action layout, a banner ad container, a
 * cover image, an empty layout, an action bar, a like-and-share view, a loading bar and a Lottie
 * animation. It has no bind or inflate method, so the caller must find every view and pass them to
 * the constructor in its parameter order.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.zaldatix.android.brivobex.ui.ad.BannerAdContainer;
import com.zaldatix.android.brivobex.widget.LikeShareView;

public final class NewsVideoBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * topCard, adCard, shareCard and likeCard share the MaterialCardView type. Swapping any two of
     * them in the constructor call compiles, but puts views in the wrong fields.
     */
    @NonNull
    public final MaterialCardView topCard;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final MaterialCardView adCard;
    @NonNull
    public final ConstraintLayout actionLayout;
    @NonNull
    public final MaterialCardView shareCard;
    @NonNull
    public final MaterialCardView likeCard;
    @NonNull
    public final BannerAdContainer bannerAd;
    @NonNull
    public final ShapeableImageView coverImage;
    @NonNull
    public final LinearLayout emptyLayout;
    @NonNull
    public final LinearLayoutCompat actionBar;
    @NonNull
    public final LikeShareView likeShareView;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final LottieAnimationView lottieView;

    /**
     * Each argument is stored exactly as passed, with no null or type checks.
     */
    public NewsVideoBinding(@NonNull ConstraintLayout root,
                            @NonNull MaterialCardView topCard,
                            @NonNull ConstraintLayout contentLayout,
                            @NonNull MaterialCardView adCard,
                            @NonNull ConstraintLayout actionLayout,
                            @NonNull MaterialCardView shareCard,
                            @NonNull MaterialCardView likeCard,
                            @NonNull BannerAdContainer bannerAd,
                            @NonNull FragmentContainerView playerContainer,
                            @NonNull ShapeableImageView coverImage,
                            @NonNull LinearLayout emptyLayout,
                            @NonNull LinearLayoutCompat actionBar,
                            @NonNull LikeShareView likeShareView,
                            @NonNull ProgressBar loadingBar,
                            @NonNull LottieAnimationView lottieView) {
        this.rootView = root;
        this.topCard = topCard;
        this.contentLayout = contentLayout;
        this.adCard = adCard;
        this.actionLayout = actionLayout;
        this.shareCard = shareCard;
        this.likeCard = likeCard;
        this.bannerAd = bannerAd;
        this.coverImage = coverImage;
        this.emptyLayout = emptyLayout;
        this.actionBar = actionBar;
        this.likeShareView = likeShareView;
        this.loadingBar = loadingBar;
        this.lottieView = lottieView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
