/*
 * Inflates item_news_detail_style_small and confirms that twelve named children exist before
 * returning a binding that holds only the ConstraintLayout root. Each lookup in the labelled block
 * sets id first, so the first absent child decides the exception message, and later children are
 * not looked up at all. Callers needing any child must find it from getRoot(), because the binding
 * exposes no child fields.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.zaldatix.android.brivobex.R;

public final class NewsDetailSmallBinding implements ViewBinding {

  @NonNull public final ConstraintLayout rootView;

  public NewsDetailSmallBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsDetailSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // parent may be null. When it is given, it only supplies layout params for the root, because
    // attaching is left to the three-argument overload.
    View rootView = inflater.inflate(R.layout.item_news_detail_style_small, parent, false);
    // Every required child must be present; otherwise the first missing id is reported.
    int id;
    missingId: {
      // Order matters for the message: if both iv_small_comment and view_small were absent, the
      // message names iv_small_comment, because the first failing check breaks out.
      id = R.id.iv_small_comment;
      AppCompatImageView ivSmallComment = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallComment == null) {
        break missingId;
      }

      id = R.id.iv_small_like;
      AppCompatImageView ivSmallLike = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallLike == null) {
        break missingId;
      }

      id = R.id.iv_type;
      AppCompatImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.ll_small_content;
      LinearLayoutCompat llSmallContent = ViewBindings.findChildViewById(rootView, id);
      if (llSmallContent == null) {
        break missingId;
      }

      id = R.id.news_image_small;
      ShapeableImageView newsImageSmall = ViewBindings.findChildViewById(rootView, id);
      if (newsImageSmall == null) {
        break missingId;
      }

      id = R.id.news_image_small_top;
      ShapeableImageView newsImageSmallTop = ViewBindings.findChildViewById(rootView, id);
      if (newsImageSmallTop == null) {
        break missingId;
      }

      id = R.id.news_title_small;
      TextView newsTitleSmall = ViewBindings.findChildViewById(rootView, id);
      if (newsTitleSmall == null) {
        break missingId;
      }

      id = R.id.tv_small_comment;
      TextView tvSmallComment = ViewBindings.findChildViewById(rootView, id);
      if (tvSmallComment == null) {
        break missingId;
      }

      id = R.id.tv_small_content;
      TextView tvSmallContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSmallContent == null) {
        break missingId;
      }

      id = R.id.tv_small_like;
      TextView tvSmallLike = ViewBindings.findChildViewById(rootView, id);
      if (tvSmallLike == null) {
        break missingId;
      }

      id = R.id.tv_small_media;
      TextView tvSmallMedia = ViewBindings.findChildViewById(rootView, id);
      if (tvSmallMedia == null) {
        break missingId;
      }

      id = R.id.view_small;
      ConstraintLayout viewSmall = ViewBindings.findChildViewById(rootView, id);
      if (viewSmall == null) {
        break missingId;
      }

      // Only reached once all twelve checks pass. The cast requires the inflated root to be a
      // ConstraintLayout.
      return new NewsDetailSmallBinding((ConstraintLayout) rootView);
    }
    // id still holds the value set just before the failing lookup, which is how the message names
    // the right view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static NewsDetailSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The attach step runs after the checks, so a layout that fails validation is never added to
    // parent. Passing true requires parent to be non-null.
    NewsDetailSmallBinding binding = inflate(inflater, parent);
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
