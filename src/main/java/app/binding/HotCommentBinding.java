package app.binding;


import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.zaldatix.android.brivobex.widget.NewsHotCommentView;

/**
 * Holds the views of one layout so callers read them as fields instead of looking each one up by
 * ID. Every field is final and set once in the constructor.
 */
public final class HotCommentBinding implements ViewBinding {

  /** Looked up by id news_image_top in the constructor; null when the layout lacks it. */
  public AppCompatImageView newsImageTop;
  @NonNull
  public final ConstraintLayout rootView;


  /** Looked up by id date when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView date;

  /** Looked up by id iv_type when the binding is made by bind or inflate; null otherwise. */
  public AppCompatImageView ivType;

  /** Looked up by id news_image when the binding is made by bind or inflate; null otherwise. */
  public AppCompatImageView newsImage;

  /** Looked up by id news_title when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView newsTitle;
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
        this.newsImageTop = rootView.findViewById(R.id.news_image_top);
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
  public ConstraintLayout getRoot() {
    return rootView;
  }


  @NonNull
  public static HotCommentBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.divider;
      View v_divider = ViewBindings.findChildViewById(rootView, id);
      if (v_divider == null) {
        break missingId;
      }
      id = R.id.comment_text;
      TextView v_commentText = ViewBindings.findChildViewById(rootView, id);
      if (v_commentText == null) {
        break missingId;
      }
      id = R.id.hot_comments;
      NewsHotCommentView v_hotComments = ViewBindings.findChildViewById(rootView, id);
      if (v_hotComments == null) {
        break missingId;
      }
      id = R.id.avatar;
      AppCompatImageView v_avatar = ViewBindings.findChildViewById(rootView, id);
      if (v_avatar == null) {
        break missingId;
      }
      id = R.id.cover_image;
      ShapeableImageView v_coverImage = ViewBindings.findChildViewById(rootView, id);
      if (v_coverImage == null) {
        break missingId;
      }
      id = R.id.thumbnail;
      ShapeableImageView v_thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (v_thumbnail == null) {
        break missingId;
      }
      id = R.id.title_text;
      TextView v_titleText = ViewBindings.findChildViewById(rootView, id);
      if (v_titleText == null) {
        break missingId;
      }
      HotCommentBinding result = new HotCommentBinding((ConstraintLayout) rootView, v_divider, v_commentText, v_hotComments, v_avatar, v_coverImage, v_thumbnail, v_titleText);
      result.date = ViewBindings.findChildViewById(rootView, R.id.date);
      result.ivType = ViewBindings.findChildViewById(rootView, R.id.iv_type);
      result.newsImage = ViewBindings.findChildViewById(rootView, R.id.news_image);
      result.newsTitle = ViewBindings.findChildViewById(rootView, R.id.news_title);
      return result;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HotCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    HotCommentBinding binding = bind(inflater.inflate(R.layout.item_media_news, parent, false));
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
