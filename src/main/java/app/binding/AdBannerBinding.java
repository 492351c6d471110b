/*
 * Holds direct references to the views of an ad banner layout: a card, a content area, a banner ad
 * container, an info row, a cover image, a progress bar and an animation view, all under one
 * ConstraintLayout root. It has no bind or inflate step of its own, so the caller must find each
 * view and pass them all to the constructor, which only stores them.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.zaldatix.android.brivobex.ui.ad.BannerAdContainer;

public final class AdBannerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final BannerAdContainer bannerAd;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final ShapeableImageView coverImage;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final LottieAnimationView animationView;

    /**
     * Stores each argument as given without checking it; the NonNull annotations state the
     * contract, but nothing here enforces it.
     */
    public AdBannerBinding(@NonNull ConstraintLayout root,
                           @NonNull MaterialCardView cardView,
                           @NonNull ConstraintLayout contentLayout,
                           @NonNull BannerAdContainer bannerAd,
                           @NonNull LinearLayout infoLayout,
                           @NonNull ShapeableImageView coverImage,
                           @NonNull ProgressBar progressBar,
                           @NonNull LottieAnimationView animationView) {
        this.rootView = root;
        this.cardView = cardView;
        this.contentLayout = contentLayout;
        this.bannerAd = bannerAd;
        this.infoLayout = infoLayout;
        this.coverImage = coverImage;
        this.progressBar = progressBar;
        this.animationView = animationView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the same root that was passed to the constructor, as ViewBinding requires.
        return rootView;
    }
}
