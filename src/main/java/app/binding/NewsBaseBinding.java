package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import com.zaldatix.android.brivobex.widget.NewsHotCommentView;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import com.zaldatix.android.brivobex.widget.LikeShareView;

/**
 * View binding for layout news_base.
 */
public final class NewsBaseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView cityName;

  @NonNull
  public final LinearLayout coverContent;

  @NonNull
  public final View dot;

  @NonNull
  public final NewsHotCommentView footerView;

  @NonNull
  public final AppCompatImageView icLocation;

  @NonNull
  public final AppCompatImageView ivType;

  @NonNull
  public final LikeShareView likeShareView;

  @NonNull
  public final AppCompatImageView newsImage;

  @NonNull
  public final AppCompatImageView newsImageTop;

  @NonNull
  public final AppCompatTextView newsTitle;

  @NonNull
  public final AppCompatTextView tvRelate;

  @NonNull
  public final AppCompatTextView tvTime;

  public NewsBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView cityName,
      @NonNull LinearLayout coverContent,
      @NonNull View dot,
      @NonNull NewsHotCommentView footerView,
      @NonNull AppCompatImageView icLocation,
      @NonNull AppCompatImageView ivType,
      @NonNull LikeShareView likeShareView,
      @NonNull AppCompatImageView newsImage,
      @NonNull AppCompatImageView newsImageTop,
      @NonNull AppCompatTextView newsTitle,
      @NonNull AppCompatTextView tvRelate,
      @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.cityName = cityName;
    this.coverContent = coverContent;
    this.dot = dot;
    this.footerView = footerView;
    this.icLocation = icLocation;
    this.ivType = ivType;
    this.likeShareView = likeShareView;
    this.newsImage = newsImage;
    this.newsImageTop = newsImageTop;
    this.newsTitle = newsTitle;
    this.tvRelate = tvRelate;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsBaseBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.city_name;
      AppCompatTextView cityName = ViewBindings.findChildViewById(rootView, id);
      if (cityName == null) {
        break missingId;
      }

      id = R.id.cover_content;
      LinearLayout coverContent = ViewBindings.findChildViewById(rootView, id);
      if (coverContent == null) {
        break missingId;
      }

      id = R.id.dot;
      View dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.footer_view;
      NewsHotCommentView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.ic_location;
      AppCompatImageView icLocation = ViewBindings.findChildViewById(rootView, id);
      if (icLocation == null) {
        break missingId;
      }

      id = R.id.iv_type;
      AppCompatImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.like_share_view;
      LikeShareView likeShareView = ViewBindings.findChildViewById(rootView, id);
      if (likeShareView == null) {
        break missingId;
      }

      id = R.id.news_image;
      AppCompatImageView newsImage = ViewBindings.findChildViewById(rootView, id);
      if (newsImage == null) {
        break missingId;
      }

      id = R.id.news_image_top;
      AppCompatImageView newsImageTop = ViewBindings.findChildViewById(rootView, id);
      if (newsImageTop == null) {
        break missingId;
      }

      id = R.id.news_title;
      AppCompatTextView newsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsTitle == null) {
        break missingId;
      }

      id = R.id.tv_relate;
      AppCompatTextView tvRelate = ViewBindings.findChildViewById(rootView, id);
      if (tvRelate == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }
      return new NewsBaseBinding((ConstraintLayout) rootView, cityName, coverContent, dot, footerView, icLocation, ivType, likeShareView, newsImage, newsImageTop, newsTitle, tvRelate, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
