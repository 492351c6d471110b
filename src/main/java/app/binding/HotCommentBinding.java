package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.zaldatix.android.brivobex.widget.NewsHotCommentView;

/**
 * Holds the views of one layout so callers read them as fields instead of looking each one up by
 * ID. Every field is final and set once in the constructor.
 */
public final class HotCommentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final NewsHotCommentView hotComments;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final ShapeableImageView thumbnail;

  @NonNull
  public final TextView titleText;

  /**
   * All arguments are marked non-null, and the constructor stores them as given without checking
   * them.
   */
  public HotCommentBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView commentText, @NonNull NewsHotCommentView hotComments,
      @NonNull AppCompatImageView avatar, @NonNull ShapeableImageView coverImage,
      @NonNull ShapeableImageView thumbnail, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.divider = divider;
    this.commentText = commentText;
    this.hotComments = hotComments;
    this.avatar = avatar;
    this.coverImage = coverImage;
    this.thumbnail = thumbnail;
    this.titleText = titleText;
  }

  /**
   * Returns the top-level ConstraintLayout, the view to attach to a parent or hand to a list
   * holder.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
