package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.zaldatix.android.brivobex.R;
import com.zaldatix.android.brivobex.widget.news.detail.NewsCommonFirstParagraphView;

/**
 * View binding for layout paragraph.
 */
public final class ParagraphBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionMore;

  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final AppCompatImageView expandIcon;

  @NonNull
  public final FrameLayout flyMediaContainer;

  @NonNull
  public final NewsCommonFirstParagraphView followView;

  @NonNull
  public final AppCompatTextView imageSource;

  @NonNull
  public final AppCompatImageView layoutImage;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final AppCompatTextView loadingText;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final AppCompatTextView newsContent;

  @NonNull
  public final View playYoutubeVideo;

  public ParagraphBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionMore,
      @NonNull ShapeableImageView cover,
      @NonNull AppCompatImageView expandIcon,
      @NonNull FrameLayout flyMediaContainer,
      @NonNull NewsCommonFirstParagraphView followView,
      @NonNull AppCompatTextView imageSource,
      @NonNull AppCompatImageView layoutImage,
      @NonNull ProgressBar loading,
      @NonNull AppCompatTextView loadingText,
      @NonNull LottieAnimationView lottieView,
      @NonNull AppCompatTextView newsContent,
      @NonNull View playYoutubeVideo) {
    this.rootView = rootView;
    this.actionMore = actionMore;
    this.cover = cover;
    this.expandIcon = expandIcon;
    this.flyMediaContainer = flyMediaContainer;
    this.followView = followView;
    this.imageSource = imageSource;
    this.layoutImage = layoutImage;
    this.loading = loading;
    this.loadingText = loadingText;
    this.lottieView = lottieView;
    this.newsContent = newsContent;
    this.playYoutubeVideo = playYoutubeVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParagraphBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.paragraph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParagraphBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.action_more;
      LinearLayout actionMore = ViewBindings.findChildViewById(rootView, id);
      if (actionMore == null) {
        break missingId;
      }

      id = R.id.cover;
      ShapeableImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.expand_icon;
      AppCompatImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      id = R.id.fly_media_container;
      FrameLayout flyMediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (flyMediaContainer == null) {
        break missingId;
      }

      id = R.id.follow_view;
      NewsCommonFirstParagraphView followView = ViewBindings.findChildViewById(rootView, id);
      if (followView == null) {
        break missingId;
      }

      id = R.id.image_source;
      AppCompatTextView imageSource = ViewBindings.findChildViewById(rootView, id);
      if (imageSource == null) {
        break missingId;
      }

      id = R.id.layout_image;
      AppCompatImageView layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.loading_text;
      AppCompatTextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.news_content;
      AppCompatTextView newsContent = ViewBindings.findChildViewById(rootView, id);
      if (newsContent == null) {
        break missingId;
      }

      id = R.id.play_youtube_video;
      View playYoutubeVideo = ViewBindings.findChildViewById(rootView, id);
      if (playYoutubeVideo == null) {
        break missingId;
      }
      return new ParagraphBinding((LinearLayout) rootView, actionMore, cover, expandIcon, flyMediaContainer, followView, imageSource, layoutImage, loading, loadingText, lottieView, newsContent, playYoutubeVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
