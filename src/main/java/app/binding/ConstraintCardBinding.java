package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import c5.a_2;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binds a ConstraintLayout card item; content is a nested binding, so its views are reached
 * through that object rather than by direct fields here.
 */
public final class ConstraintCardBinding implements a_2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final NewsHeaderBinding content;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  /**
   * Argument order must match the field order callers rely on; titleText and subtitleText share a
   * type, so swapping them compiles silently.
   */
  public ConstraintCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView image, @NonNull MaterialCardView cardView,
      @NonNull ConstraintLayout contentLayout, @NonNull NewsHeaderBinding content,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText) {
    this.rootView = rootView;
    this.image = image;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.content = content;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public final View b() {
    return rootView;
  }
}
