package app.binding;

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
  public final View newsImageSmall;

  @NonNull
  public final LinearLayout newsImageSmallTop;

  @NonNull
  public final View newsTitleSmall;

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
      @NonNull View newsImageSmall,
      @NonNull LinearLayout newsImageSmallTop,
      @NonNull View newsTitleSmall,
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
}
