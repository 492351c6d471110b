package app.binding;

import android.widget.ProgressBar;

import com.google.android.material.card.MaterialCardView;

import com.zaldatix.android.brivobex.ui.ad.BannerAdContainer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import com.zaldatix.android.brivobex.widget.LikeShareView;

/**
 * View binding for layout activity_news_detail.
 */
public final class ActivityNewsDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /** The root under the name that ProgressListener uses. */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout actionBar;

  @NonNull
  public final LinearLayout actionTop;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final AppCompatImageView ivDot;

  @NonNull
  public final LikeShareView likeShareView;

  @NonNull
  public final LinearLayout loadingBar;

  @NonNull
  public final BannerAdContainer bannerAd;

  @NonNull
  public final MaterialCardView likeCard;

  @NonNull
  public final MaterialCardView shareCard;

  @NonNull
  public final ProgressBar loadBar;

  /** Looked up by id layout_post; null when the layout lacks it. */
  public LinearLayout layoutPost;

  /** Looked up by id layout_hint; null when the layout lacks it. */
  public LinearLayout layoutHint;

  /** Looked up by id action_view_image; null when the layout lacks it. */
  public AppCompatImageView actionViewImage;

  public ActivityNewsDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionBar,
      @NonNull LinearLayout actionTop,
      @NonNull FrameLayout contentLayout,
      @NonNull LinearLayout emptyLayout,
      @NonNull AppCompatImageView ivDot,
      @NonNull LikeShareView likeShareView,
      @NonNull LinearLayout loadingBar,
      @NonNull BannerAdContainer bannerAd,
      @NonNull MaterialCardView likeCard,
      @NonNull MaterialCardView shareCard,
      @NonNull ProgressBar loadBar) {
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.actionBar = actionBar;
    this.actionTop = actionTop;
    this.contentLayout = contentLayout;
    this.emptyLayout = emptyLayout;
    this.ivDot = ivDot;
    this.likeShareView = likeShareView;
    this.loadingBar = loadingBar;
    this.bannerAd = bannerAd;
    this.likeCard = likeCard;
    this.shareCard = shareCard;
    this.loadBar = loadBar;
    this.layoutPost = ViewBindings.findChildViewById(rootView, R.id.layout_post);
    this.layoutHint = ViewBindings.findChildViewById(rootView, R.id.layout_hint);
    this.actionViewImage = ViewBindings.findChildViewById(rootView, R.id.action_view_image);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_news_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsDetailBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.action_bar;
      LinearLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.action_top;
      LinearLayout actionTop = ViewBindings.findChildViewById(rootView, id);
      if (actionTop == null) {
        break missingId;
      }

      id = R.id.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.iv_dot;
      AppCompatImageView ivDot = ViewBindings.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.like_share_view;
      LikeShareView likeShareView = ViewBindings.findChildViewById(rootView, id);
      if (likeShareView == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      LinearLayout loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }
      id = R.id.banner_ad;
      BannerAdContainer bannerAd = ViewBindings.findChildViewById(rootView, id);
      if (bannerAd == null) {
        break missingId;
      }

      id = R.id.like_card;
      MaterialCardView likeCard = ViewBindings.findChildViewById(rootView, id);
      if (likeCard == null) {
        break missingId;
      }

      id = R.id.share_card;
      MaterialCardView shareCard = ViewBindings.findChildViewById(rootView, id);
      if (shareCard == null) {
        break missingId;
      }

      id = R.id.load_bar;
      ProgressBar loadBar = ViewBindings.findChildViewById(rootView, id);
      if (loadBar == null) {
        break missingId;
      }

      return new ActivityNewsDetailBinding((ConstraintLayout) rootView, actionBar, actionTop, contentLayout, emptyLayout, ivDot, likeShareView, loadingBar, bannerAd, likeCard, shareCard, loadBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
