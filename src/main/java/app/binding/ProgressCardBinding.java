package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import viewbinding.ViewBinding;

/**
 * Holds a card with cover and icon images, a progress bar and two text lines under a linear root.
 */
public final class ProgressCardBinding implements ViewBinding {
  @NonNull public final LinearLayout root;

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
  public final View getRoot() {
    // The linear root is returned, not the inner card view.
    return root;
  }
}
