package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.zaldatix.android.brivobex.widget.ExpandableTextView;

import c5.a_2;

/**
 * Binding for a news item whose body is an ExpandableTextView, with avatar, cover and play icon.
 */
public final class ExpandableNewsBinding implements a_2 {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final AppCompatImageView playIcon;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ExpandableTextView contentText;

  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  /**
   * Several parameters share a type (two ShapeableImageViews, two Views), so swapped arguments
   * still compile but bind the wrong views.
   */
  public ExpandableNewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView nameText, @NonNull ShapeableImageView avatar,
      @NonNull AppCompatImageView playIcon, @NonNull View bottomDivider,
      @NonNull ExpandableTextView contentText, @NonNull ShapeableImageView coverImage,
      @NonNull TextView titleText, @NonNull View divider) {
    this.root = rootView;
    this.nameText = nameText;
    this.avatar = avatar;
    this.playIcon = playIcon;
    this.bottomDivider = bottomDivider;
    this.contentText = contentText;
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View b() {
    return root;
  }

}
