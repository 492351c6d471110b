package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout layout_news_top.
 */
public final class LayoutNewsTopBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivListenNewsDot;

  @NonNull
  public final AppCompatImageView ivListenNews;

  @NonNull
  public final LinearLayout llListenNews;

  @NonNull
  public final AppCompatTextView tvCity;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final ConstraintLayout clStart;

  @NonNull
  public final MaterialCardView cardVip;

  @NonNull
  public final AppCompatImageView ivStartTip;

  @NonNull
  public final LottieAnimationView lottieVip;

  /** The same views under the names that MainLocalFragment uses. */
  @NonNull
  public final AppCompatTextView cityName;

  @NonNull
  public final AppCompatImageView listenNewsTip;

  @NonNull
  public final AppCompatImageView listenNewsIcon;

  @NonNull
  public final LottieAnimationView vipIcon;

  public LayoutNewsTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivListenNewsDot,
      @NonNull AppCompatImageView ivListenNews,
      @NonNull LinearLayout llListenNews,
      @NonNull AppCompatTextView tvCity,
      @NonNull LinearLayout llSearch,
      @NonNull ConstraintLayout clStart,
      @NonNull MaterialCardView cardVip,
      @NonNull AppCompatImageView ivStartTip,
      @NonNull LottieAnimationView lottieVip) {
    this.rootView = rootView;
    this.cityName = tvCity;
    this.listenNewsTip = ivListenNewsDot;
    this.listenNewsIcon = ivListenNews;
    this.vipIcon = lottieVip;
    this.ivListenNewsDot = ivListenNewsDot;
    this.ivListenNews = ivListenNews;
    this.llListenNews = llListenNews;
    this.tvCity = tvCity;
    this.llSearch = llSearch;
    this.clStart = clStart;
    this.cardVip = cardVip;
    this.ivStartTip = ivStartTip;
    this.lottieVip = lottieVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewsTopBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.iv_listen_news_dot;
      AppCompatImageView ivListenNewsDot = ViewBindings.findChildViewById(rootView, id);
      if (ivListenNewsDot == null) {
        break missingId;
      }

      id = R.id.iv_listen_news;
      AppCompatImageView ivListenNews = ViewBindings.findChildViewById(rootView, id);
      if (ivListenNews == null) {
        break missingId;
      }

      id = R.id.ll_listen_news;
      LinearLayout llListenNews = ViewBindings.findChildViewById(rootView, id);
      if (llListenNews == null) {
        break missingId;
      }

      id = R.id.tv_city;
      AppCompatTextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.cl_start;
      ConstraintLayout clStart = ViewBindings.findChildViewById(rootView, id);
      if (clStart == null) {
        break missingId;
      }

      id = R.id.card_vip;
      MaterialCardView cardVip = ViewBindings.findChildViewById(rootView, id);
      if (cardVip == null) {
        break missingId;
      }

      id = R.id.iv_start_tip;
      AppCompatImageView ivStartTip = ViewBindings.findChildViewById(rootView, id);
      if (ivStartTip == null) {
        break missingId;
      }

      id = R.id.lottie_vip;
      LottieAnimationView lottieVip = ViewBindings.findChildViewById(rootView, id);
      if (lottieVip == null) {
        break missingId;
      }
      return new LayoutNewsTopBinding((ConstraintLayout) rootView, ivListenNewsDot, ivListenNews, llListenNews, tvCity, llSearch, clStart, cardVip, ivStartTip, lottieVip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
