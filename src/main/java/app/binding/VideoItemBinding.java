/*
 * Inflates item_video and binds a video row: the cover image, title and view count, with iv_play
 * required but not kept. The constructor sets ivCover and cover to the same view, so either name
 * reaches it. The three-argument inflate calls the two-argument one and attaches only after all
 * four lookups pass.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zaldatix.android.brivobex.R;

public final class VideoItemBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout root;


  /**
   * Holds the same instance as cover; the constructor sets it from the cover parameter.
   */
  @NonNull
  public final AppCompatImageView ivCover;
  @NonNull
  public final AppCompatImageView cover;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView viewCountText;

  /**
   * Takes the cover once and stores it under both field names. A binding built here never has
   * ivCover and cover pointing at different views.
   */
  public VideoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView cover, @NonNull TextView titleText,
      @NonNull TextView viewCountText) {
    this.root = rootView;
    this.cover = cover;
    this.titleText = titleText;
    this.viewCountText = viewCountText;
      // Without this line, ivCover would stay null, since it has no parameter of its own.
      this.ivCover = cover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static VideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The parent, which may be null, is used only for layout params; the root is not attached
    // here.
    View root = inflater.inflate(R.layout.item_video, parent, false);
    int id;
    missingId: {
      // The field names differ from the ids: cover comes from iv_cover, titleText from tv_title
      // and viewCountText from tv_view.
      id = R.id.iv_cover;
      AppCompatImageView cover = ViewBindings.findChildViewById(root, R.id.iv_cover);
      if (cover == null) {
        break missingId;
      }

      // required by the layout but not kept as a field
      id = R.id.iv_play;
      // Checked so that a layout without iv_play fails here with its name; the reference is then
      // discarded.
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(root, R.id.iv_play);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(root, R.id.tv_title);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_view;
      TextView viewCountText = ViewBindings.findChildViewById(root, R.id.tv_view);
      if (viewCountText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new VideoItemBinding((ConstraintLayout) root, cover, titleText, viewCountText);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static VideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    VideoItemBinding binding = inflate(inflater, parent);
    // A true flag needs a non-null parent; with a null parent, this call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
