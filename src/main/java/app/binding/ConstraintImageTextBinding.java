package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import c5.a_2;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binds a ConstraintLayout row with an icon, a shaped image, title and subtitle texts and a
 * divider view.
 */
public final class ConstraintImageTextBinding implements a_2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final View divider;

  /**
   * iconImage and image differ only by type, and titleText and subtitleText share one type, so
   * argument order must be kept exactly.
   */
  public ConstraintImageTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconImage, @NonNull ShapeableImageView image,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull View divider) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.image = image;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public final View b() {
    return rootView;
  }
}
