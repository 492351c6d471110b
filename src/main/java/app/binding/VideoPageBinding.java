package app.binding;


import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.zaldatix.android.brivobex.widget.SeekBarModeView;
import com.zaldatix.android.brivobex.widget.webview.video.NewsWebView;

/**
 * Holds the views of the video page. It has no inflate method, so a caller must supply every view
 * through the constructor.
 */
public final class VideoPageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * A nested binding for an included layout, not a plain view. Its views are reached through
     * this object.
     */
    @NonNull
    public final CollectionViewHolder includedBinding;

    @NonNull
    public final AppCompatImageView backButton;

    /**
     * Three separate animation views, numbered 1 to 3. Each can be started or stopped on its own.
     */
    @NonNull
    public final LottieAnimationView lottieAnimation1;

    @NonNull
    public final LottieAnimationView lottieAnimation2;

    @NonNull
    public final LottieAnimationView lottieAnimation3;

    @NonNull
    public final View divider;

    @NonNull
    public final SeekBarModeView seekBarMode;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View overlay;

    @NonNull
    public final NewsWebView webView;

    public VideoPageBinding(@NonNull ConstraintLayout rootView,
                            @NonNull CollectionViewHolder includedBinding,
                            @NonNull AppCompatImageView backButton,
                            @NonNull LottieAnimationView lottieAnimation1,
                            @NonNull LottieAnimationView lottieAnimation2,
                            @NonNull LottieAnimationView lottieAnimation3, @NonNull View divider,
                            @NonNull SeekBarModeView seekBarMode, @NonNull TextView titleText,
                            @NonNull View overlay, @NonNull NewsWebView webView) {
        // Stores references only. Nothing here checks that the views come from the same hierarchy.
        this.rootView = rootView;
        this.includedBinding = includedBinding;
        this.backButton = backButton;
        this.lottieAnimation1 = lottieAnimation1;
        this.lottieAnimation2 = lottieAnimation2;
        this.lottieAnimation3 = lottieAnimation3;
        this.divider = divider;
        this.seekBarMode = seekBarMode;
        this.titleText = titleText;
        this.overlay = overlay;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
