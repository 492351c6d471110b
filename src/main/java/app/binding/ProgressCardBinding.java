package app.binding;


import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.zaldatix.android.brivobex.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

/**
 * Holds a card with cover and icon images, a progress bar and two text lines under a linear root.
 */
public final class ProgressCardBinding implements ViewBinding {
  @NonNull public final LinearLayout root;


  /** Looked up by id btn_location when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView btnLocation;

  /** Looked up by id card when the binding is made by bind or inflate; null otherwise. */
  public MaterialCardView card;

  /** Looked up by id card_history_city when the binding is made by bind or inflate; null otherwise. */
  public MaterialCardView cardHistoryCity;

  /** Looked up by id count_text when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView countText;

  /** Looked up by id iv_location_warn when the binding is made by bind or inflate; null otherwise. */
  public AppCompatImageView ivLocationWarn;

  /** Looked up by id ll_history_city when the binding is made by bind or inflate; null otherwise. */
  public LinearLayout llHistoryCity;

  /** Looked up by id location_ll when the binding is made by bind or inflate; null otherwise. */
  public LinearLayout locationLl;

  /** Looked up by id pb_location when the binding is made by bind or inflate; null otherwise. */
  public ProgressBar pbLocation;

  /** Looked up by id progress when the binding is made by bind or inflate; null otherwise. */
  public ProgressBar progress;

  /** Looked up by id subtitle_text when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView subtitleText;

  /** Looked up by id title_text when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView titleText;

  /** Looked up by id tv_current_city when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView tvCurrentCity;

  /** Looked up by id tv_history_city when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView tvHistoryCity;

  /** Looked up by id image when the binding is made by bind or inflate; null otherwise. */
  public AppCompatImageView image;
  @NonNull public final AppCompatImageView coverImage;

  @NonNull public final CardView cardView;

  @NonNull public final AppCompatImageView iconImage;

  @NonNull public final LinearLayout infoLayout;

  @NonNull public final LinearLayout footerLayout;

  @NonNull public final ProgressBar progressBar;

  @NonNull public final TextView titleView;

  @NonNull public final TextView subtitleView;

  /**
   * Nine parameters, several of them the same type (images, linear layouts, texts); keeping the
   * order avoids silent swaps.
   */
  public ProgressCardBinding(@NonNull LinearLayout root,
      @NonNull AppCompatImageView coverImage, @NonNull CardView cardView,
      @NonNull AppCompatImageView iconImage, @NonNull LinearLayout infoLayout,
      @NonNull LinearLayout footerLayout, @NonNull ProgressBar progressBar,
      @NonNull TextView titleView, @NonNull TextView subtitleView) {
    this.root = root;
    this.coverImage = coverImage;
    this.cardView = cardView;
    this.iconImage = iconImage;
    this.infoLayout = infoLayout;
    this.footerLayout = footerLayout;
    this.progressBar = progressBar;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The linear root is returned, not the inner card view.
    return root;
  }

  @NonNull
  public static ProgressCardBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.cover_image;
      AppCompatImageView v_coverImage = ViewBindings.findChildViewById(rootView, id);
      if (v_coverImage == null) {
        break missingId;
      }
      id = R.id.card_view;
      CardView v_cardView = ViewBindings.findChildViewById(rootView, id);
      if (v_cardView == null) {
        break missingId;
      }
      id = R.id.icon_image;
      AppCompatImageView v_iconImage = ViewBindings.findChildViewById(rootView, id);
      if (v_iconImage == null) {
        break missingId;
      }
      id = R.id.info_layout;
      LinearLayout v_infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (v_infoLayout == null) {
        break missingId;
      }
      id = R.id.footer_layout;
      LinearLayout v_footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (v_footerLayout == null) {
        break missingId;
      }
      id = R.id.progress_bar;
      ProgressBar v_progressBar = ViewBindings.findChildViewById(rootView, id);
      if (v_progressBar == null) {
        break missingId;
      }
      id = R.id.title_view;
      TextView v_titleView = ViewBindings.findChildViewById(rootView, id);
      if (v_titleView == null) {
        break missingId;
      }
      id = R.id.subtitle_view;
      TextView v_subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (v_subtitleView == null) {
        break missingId;
      }
      ProgressCardBinding result = new ProgressCardBinding((LinearLayout) rootView, v_coverImage, v_cardView, v_iconImage, v_infoLayout, v_footerLayout, v_progressBar, v_titleView, v_subtitleView);
      result.btnLocation = ViewBindings.findChildViewById(rootView, R.id.btn_location);
      result.card = ViewBindings.findChildViewById(rootView, R.id.card);
      result.cardHistoryCity = ViewBindings.findChildViewById(rootView, R.id.card_history_city);
      result.countText = ViewBindings.findChildViewById(rootView, R.id.count_text);
      result.ivLocationWarn = ViewBindings.findChildViewById(rootView, R.id.iv_location_warn);
      result.llHistoryCity = ViewBindings.findChildViewById(rootView, R.id.ll_history_city);
      result.locationLl = ViewBindings.findChildViewById(rootView, R.id.location_ll);
      result.pbLocation = ViewBindings.findChildViewById(rootView, R.id.pb_location);
      result.progress = ViewBindings.findChildViewById(rootView, R.id.progress);
      result.subtitleText = ViewBindings.findChildViewById(rootView, R.id.subtitle_text);
      result.titleText = ViewBindings.findChildViewById(rootView, R.id.title_text);
      result.tvCurrentCity = ViewBindings.findChildViewById(rootView, R.id.tv_current_city);
      result.tvHistoryCity = ViewBindings.findChildViewById(rootView, R.id.tv_history_city);
      result.image = ViewBindings.findChildViewById(rootView, R.id.image);
      return result;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ProgressCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    ProgressCardBinding binding = bind(inflater.inflate(R.layout.item_city_location, parent, false));
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
