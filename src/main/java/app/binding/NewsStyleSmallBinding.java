package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout item_news_style_small.
 */
public final class NewsStyleSmallBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivSmallComment;

  @NonNull
  public final AppCompatImageView ivSmallLike;

  @NonNull
  public final AppCompatImageView ivType;

  @NonNull
  public final LinearLayout llSmallContent;

  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView newsImageSmall;

  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView newsImageSmall2;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView newsTitleSmall;

  @NonNull
  public final AppCompatTextView tvRelated;

  @NonNull
  public final AppCompatTextView tvSmallComment;

  @NonNull
  public final AppCompatTextView tvSmallContent;

  @NonNull
  public final AppCompatTextView tvSmallLike;

  @NonNull
  public final View viewSmall;

  public NewsStyleSmallBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivSmallComment,
      @NonNull AppCompatImageView ivSmallLike,
      @NonNull AppCompatImageView ivType,
      @NonNull LinearLayout llSmallContent,
      @NonNull com.google.android.material.imageview.ShapeableImageView newsImageSmall,
      @NonNull com.google.android.material.imageview.ShapeableImageView newsImageSmall2,
      @NonNull androidx.appcompat.widget.AppCompatTextView newsTitleSmall,
      @NonNull AppCompatTextView tvRelated,
      @NonNull AppCompatTextView tvSmallComment,
      @NonNull AppCompatTextView tvSmallContent,
      @NonNull AppCompatTextView tvSmallLike,
      @NonNull View viewSmall) {
    this.rootView = rootView;
    this.ivSmallComment = ivSmallComment;
    this.ivSmallLike = ivSmallLike;
    this.ivType = ivType;
    this.llSmallContent = llSmallContent;
    this.newsImageSmall = newsImageSmall;
    this.newsImageSmall2 = newsImageSmall2;
    this.newsTitleSmall = newsTitleSmall;
    this.tvRelated = tvRelated;
    this.tvSmallComment = tvSmallComment;
    this.tvSmallContent = tvSmallContent;
    this.tvSmallLike = tvSmallLike;
    this.viewSmall = viewSmall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsStyleSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_news_style_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsStyleSmallBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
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
      LinearLayout llSmallContent = ViewBindings.findChildViewById(rootView, id);
      if (llSmallContent == null) {
        break missingId;
      }

      id = R.id.news_image_small;
      com.google.android.material.imageview.ShapeableImageView newsImageSmall = ViewBindings.findChildViewById(rootView, id);
      if (newsImageSmall == null) {
        break missingId;
      }

      id = R.id.news_image_small2;
      com.google.android.material.imageview.ShapeableImageView newsImageSmall2 = ViewBindings.findChildViewById(rootView, id);
      if (newsImageSmall2 == null) {
        break missingId;
      }

      id = R.id.news_title_small;
      androidx.appcompat.widget.AppCompatTextView newsTitleSmall = ViewBindings.findChildViewById(rootView, id);
      if (newsTitleSmall == null) {
        break missingId;
      }

      id = R.id.tv_related;
      AppCompatTextView tvRelated = ViewBindings.findChildViewById(rootView, id);
      if (tvRelated == null) {
        break missingId;
      }

      id = R.id.tv_small_comment;
      AppCompatTextView tvSmallComment = ViewBindings.findChildViewById(rootView, id);
      if (tvSmallComment == null) {
        break missingId;
      }

      id = R.id.tv_small_content;
      AppCompatTextView tvSmallContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSmallContent == null) {
        break missingId;
      }

      id = R.id.tv_small_like;
      AppCompatTextView tvSmallLike = ViewBindings.findChildViewById(rootView, id);
      if (tvSmallLike == null) {
        break missingId;
      }

      id = R.id.view_small;
      View viewSmall = ViewBindings.findChildViewById(rootView, id);
      if (viewSmall == null) {
        break missingId;
      }
      return new NewsStyleSmallBinding((LinearLayout) rootView, ivSmallComment, ivSmallLike, ivType, llSmallContent, newsImageSmall, newsImageSmall2, newsTitleSmall, tvRelated, tvSmallComment, tvSmallContent, tvSmallLike, viewSmall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
