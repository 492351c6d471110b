/*
 * Holds a video cover layout: a cover image, a title, a Lottie animation and a duration text under
 * a ConstraintLayout root. There is no bind or inflate step, so the caller finds the views and
 * passes them in, and the constructor stores them unchanged.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;

public final class VideoCoverBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView coverImage;
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final AppCompatTextView durationView;

    /**
     * titleView and durationView share a type, so swapping those two arguments compiles but mixes
     * up the fields.
     */
    public VideoCoverBinding(@NonNull ConstraintLayout root,
                             @NonNull ShapeableImageView coverImage,
                             @NonNull AppCompatTextView titleView,
                             @NonNull LottieAnimationView animationView,
                             @NonNull AppCompatTextView durationView) {
        this.rootView = root;
        this.coverImage = coverImage;
        this.titleView = titleView;
        this.animationView = animationView;
        this.durationView = durationView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
