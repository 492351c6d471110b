/*
 * Keeps final references to the views under a ConstraintLayout root: a MaterialCardView, a
 * ShapeableImageView, a ProgressBar and title, subtitle and count texts. Every view arrives
 * through the constructor, and the class neither inflates nor searches, so the views must already
 * exist.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ProgressCardBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView countText;

  public ProgressCardBinding2(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView card,
      @NonNull ShapeableImageView image, @NonNull ProgressBar progress,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView countText) {
    this.rootView = rootView;
    this.card = card;
    this.image = image;
    this.progress = progress;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
