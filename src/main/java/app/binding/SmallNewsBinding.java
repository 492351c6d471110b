package app.binding;

import androidx.viewbinding.ViewBindings;

import com.zaldatix.android.brivobex.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout small_news.
 */
public final class SmallNewsBinding implements ViewBinding {

  /** Looked up by id view_small in the constructor; null when the layout lacks it. */
  public View viewSmall;

  /** Looked up by id tv_small_media in the constructor; null when the layout lacks it. */
  public AppCompatTextView tvSmallMedia;

  /** Looked up by id tv_small_content in the constructor; null when the layout lacks it. */
  public AppCompatTextView tvSmallContent;

  /** Looked up by id ll_small_content in the constructor; null when the layout lacks it. */
  public LinearLayout llSmallContent;
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clLocation;

  @NonNull
  public final AppCompatImageView ivSmallComment;

  @NonNull
  public final AppCompatImageView ivSmallLike;

  @NonNull
  public final AppCompatImageView ivType;

  @NonNull
  public final LinearLayout newsContainer;

  @NonNull
  public final AppCompatImageView newsImageSmall;

  @NonNull
  public final AppCompatImageView newsImageSmallTop;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView newsTitleSmall;

  @NonNull
  public final ProgressBar pbLocation;

  @NonNull
  public final AppCompatTextView tvLocation;

  @NonNull
  public final AppCompatTextView tvSmallComment;

  @NonNull
  public final AppCompatTextView tvSmallLike;

  public SmallNewsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clLocation,
      @NonNull AppCompatImageView ivSmallComment,
      @NonNull AppCompatImageView ivSmallLike,
      @NonNull AppCompatImageView ivType,
      @NonNull LinearLayout newsContainer,
      @NonNull AppCompatImageView newsImageSmall,
      @NonNull AppCompatImageView newsImageSmallTop,
      @NonNull androidx.appcompat.widget.AppCompatTextView newsTitleSmall,
      @NonNull ProgressBar pbLocation,
      @NonNull AppCompatTextView tvLocation,
      @NonNull AppCompatTextView tvSmallComment,
      @NonNull AppCompatTextView tvSmallLike) {
        this.viewSmall = rootView.findViewById(R.id.view_small);
        this.tvSmallMedia = rootView.findViewById(R.id.tv_small_media);
        this.tvSmallContent = rootView.findViewById(R.id.tv_small_content);
        this.llSmallContent = rootView.findViewById(R.id.ll_small_content);
    this.rootView = rootView;
    this.clLocation = clLocation;
    this.ivSmallComment = ivSmallComment;
    this.ivSmallLike = ivSmallLike;
    this.ivType = ivType;
    this.newsContainer = newsContainer;
    this.newsImageSmall = newsImageSmall;
    this.newsImageSmallTop = newsImageSmallTop;
    this.newsTitleSmall = newsTitleSmall;
    this.pbLocation = pbLocation;
    this.tvLocation = tvLocation;
    this.tvSmallComment = tvSmallComment;
    this.tvSmallLike = tvSmallLike;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallNewsBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.cl_location;
      ConstraintLayout clLocation = ViewBindings.findChildViewById(rootView, id);
      if (clLocation == null) {
        break missingId;
      }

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

      id = R.id.news_container;
      LinearLayout newsContainer = ViewBindings.findChildViewById(rootView, id);
      if (newsContainer == null) {
        break missingId;
      }

      id = R.id.news_image_small;
      AppCompatImageView newsImageSmall = ViewBindings.findChildViewById(rootView, id);
      if (newsImageSmall == null) {
        break missingId;
      }

      id = R.id.news_image_small_top;
      AppCompatImageView newsImageSmallTop = ViewBindings.findChildViewById(rootView, id);
      if (newsImageSmallTop == null) {
        break missingId;
      }

      id = R.id.news_title_small;
      androidx.appcompat.widget.AppCompatTextView newsTitleSmall = ViewBindings.findChildViewById(rootView, id);
      if (newsTitleSmall == null) {
        break missingId;
      }

      id = R.id.pb_location;
      ProgressBar pbLocation = ViewBindings.findChildViewById(rootView, id);
      if (pbLocation == null) {
        break missingId;
      }

      id = R.id.tv_location;
      AppCompatTextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_small_comment;
      AppCompatTextView tvSmallComment = ViewBindings.findChildViewById(rootView, id);
      if (tvSmallComment == null) {
        break missingId;
      }

      id = R.id.tv_small_like;
      AppCompatTextView tvSmallLike = ViewBindings.findChildViewById(rootView, id);
      if (tvSmallLike == null) {
        break missingId;
      }

      return new SmallNewsBinding((LinearLayout) rootView, clLocation, ivSmallComment, ivSmallLike, ivType, newsContainer, newsImageSmall, newsImageSmallTop, newsTitleSmall, pbLocation, tvLocation, tvSmallComment, tvSmallLike);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
