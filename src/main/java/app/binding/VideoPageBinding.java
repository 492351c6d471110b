/*
 * Inflates layout video_page under a parent and binds fourteen child views in one pass, throwing
 * for the first one that is missing. Two of them are included layouts: the views with ids
 * included_binding and common_action are passed to CollectionViewHolder.bind and
 * VideoActionBinding.bind, and the resulting bindings are stored instead of the raw views. inflate
 * is the class's only factory, and the constructor does no checking of its own.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zaldatix.android.brivobex.R;
import com.zaldatix.android.brivobex.widget.SeekBarModeView;
import com.zaldatix.android.brivobex.widget.webview.video.NewsWebView;

/**
 * View binding for layout video_page: a page of the video feed, played by its player view (a direct
 * video) or its web view (a web video).
 */
public final class VideoPageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * This binding is built by CollectionViewHolder.bind from the view found under id
     * included_binding during inflate.
     */
    @NonNull
    public final CollectionViewHolder includedBinding;

    @NonNull
    public final AppCompatImageView backButton;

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

    @NonNull
    public final PlayerView playerView;

    @NonNull
    public final AppCompatImageView ivCover;

    @NonNull
    public final TextView tvTime;

    /**
     * This binding is made by VideoActionBinding.bind from the view under id common_action, which
     * is the last lookup in inflate.
     */
    @NonNull
    public final VideoActionBinding commonAction;

    /**
     * The constructor stores what it is given without any lookup; only inflate ensures that all
     * the views come from the same video_page tree.
     */
    public VideoPageBinding(@NonNull ConstraintLayout rootView,
                            @NonNull CollectionViewHolder includedBinding,
                            @NonNull AppCompatImageView backButton,
                            @NonNull LottieAnimationView lottieAnimation1,
                            @NonNull LottieAnimationView lottieAnimation2,
                            @NonNull LottieAnimationView lottieAnimation3, @NonNull View divider,
                            @NonNull SeekBarModeView seekBarMode, @NonNull TextView titleText,
                            @NonNull View overlay, @NonNull NewsWebView webView,
                            @NonNull PlayerView playerView, @NonNull AppCompatImageView ivCover,
                            @NonNull TextView tvTime, @NonNull VideoActionBinding commonAction) {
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
        this.playerView = playerView;
        this.ivCover = ivCover;
        this.tvTime = tvTime;
        this.commonAction = commonAction;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * parent is required here and goes to the inflater only to create layout params for the root;
     * this method never attaches the root.
     */
    @NonNull
    public static VideoPageBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.video_page, parent, false);
        // The first view that is missing from the layout is named in the exception.
        int id;
        missingId: {
            // id is reassigned before each lookup, in the same order as the constructor's
            // arguments, so at any break it holds the id that just failed.
            id = R.id.included_binding;
            // The included view is found as a plain View; it is turned into its own binding only
            // at construction, after every other lookup has passed.
            View included = ViewBindings.findChildViewById(root, id);
            if (included == null) break missingId;
            id = R.id.back_button;
            AppCompatImageView backButton = ViewBindings.findChildViewById(root, id);
            if (backButton == null) break missingId;
            id = R.id.lottie_animation1;
            LottieAnimationView lottieAnimation1 = ViewBindings.findChildViewById(root, id);
            if (lottieAnimation1 == null) break missingId;
            id = R.id.lottie_animation2;
            LottieAnimationView lottieAnimation2 = ViewBindings.findChildViewById(root, id);
            if (lottieAnimation2 == null) break missingId;
            id = R.id.lottie_animation3;
            LottieAnimationView lottieAnimation3 = ViewBindings.findChildViewById(root, id);
            if (lottieAnimation3 == null) break missingId;
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(root, id);
            if (divider == null) break missingId;
            id = R.id.seek_bar_mode;
            SeekBarModeView seekBarMode = ViewBindings.findChildViewById(root, id);
            if (seekBarMode == null) break missingId;
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(root, id);
            if (titleText == null) break missingId;
            id = R.id.overlay;
            View overlay = ViewBindings.findChildViewById(root, id);
            if (overlay == null) break missingId;
            // web_view must resolve to a NewsWebView and player_view to a media3 PlayerView. The
            // generic result of findChildViewById is cast to the declared type, so a view of a
            // different class at either id throws ClassCastException.
            id = R.id.web_view;
            NewsWebView webView = ViewBindings.findChildViewById(root, id);
            if (webView == null) break missingId;
            id = R.id.player_view;
            PlayerView playerView = ViewBindings.findChildViewById(root, id);
            if (playerView == null) break missingId;
            id = R.id.iv_cover;
            AppCompatImageView ivCover = ViewBindings.findChildViewById(root, id);
            if (ivCover == null) break missingId;
            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(root, id);
            if (tvTime == null) break missingId;
            // Example: if only common_action is absent, thirteen lookups pass, id ends as
            // R.id.common_action, and neither sub-binding is built.
            id = R.id.common_action;
            View commonAction = ViewBindings.findChildViewById(root, id);
            if (commonAction == null) break missingId;
            // CollectionViewHolder.bind runs before VideoActionBinding.bind because Java evaluates
            // arguments left to right; an exception from either propagates out of inflate.
            return new VideoPageBinding((ConstraintLayout) root, CollectionViewHolder.bind(included),
                    backButton, lottieAnimation1, lottieAnimation2, lottieAnimation3, divider, seekBarMode,
                    titleText, overlay, webView, playerView, ivCover, tvTime, VideoActionBinding.bind(commonAction));
        }
        // This is reachable only by a break, since the block returns on success.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
