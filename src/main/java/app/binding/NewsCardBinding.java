package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.zaldatix.android.brivobex.R;
import com.zaldatix.android.brivobex.widget.CoverImageView;
import com.zaldatix.android.brivobex.widget.LikeShareView;

/**
 * View binding for layout item_nor_post_default.
 */
public final class NewsCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardListImgContent;

  @NonNull
  public final AppCompatTextView cityName;

  @NonNull
  public final ConstraintLayout clImage;

  @NonNull
  public final CoverImageView coverContent;

  @NonNull
  public final View dot;

  @NonNull
  public final com.zaldatix.android.brivobex.widget.NewsHotCommentView footerView;

  @NonNull
  public final AppCompatImageView icLocation;

  @NonNull
  public final LinearLayout layoutAd;

  @NonNull
  public final LikeShareView likeShareView;

  @NonNull
  public final AppCompatImageView newsImage;

  @NonNull
  public final RecyclerView rvSubject;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvMoreImg;

  @NonNull
  public final AppCompatTextView tvTag;

  @NonNull
  public final AppCompatTextView tvTime;

  public NewsCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardListImgContent,
      @NonNull AppCompatTextView cityName,
      @NonNull ConstraintLayout clImage,
      @NonNull CoverImageView coverContent,
      @NonNull View dot,
      @NonNull com.zaldatix.android.brivobex.widget.NewsHotCommentView footerView,
      @NonNull AppCompatImageView icLocation,
      @NonNull LinearLayout layoutAd,
      @NonNull LikeShareView likeShareView,
      @NonNull AppCompatImageView newsImage,
      @NonNull RecyclerView rvSubject,
      @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvMoreImg,
      @NonNull AppCompatTextView tvTag,
      @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.cardListImgContent = cardListImgContent;
    this.cityName = cityName;
    this.clImage = clImage;
    this.coverContent = coverContent;
    this.dot = dot;
    this.footerView = footerView;
    this.icLocation = icLocation;
    this.layoutAd = layoutAd;
    this.likeShareView = likeShareView;
    this.newsImage = newsImage;
    this.rvSubject = rvSubject;
    this.tvContent = tvContent;
    this.tvMoreImg = tvMoreImg;
    this.tvTag = tvTag;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_nor_post_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsCardBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.card_list_img_content;
      MaterialCardView cardListImgContent = ViewBindings.findChildViewById(rootView, id);
      if (cardListImgContent == null) {
        break missingId;
      }

      id = R.id.city_name;
      AppCompatTextView cityName = ViewBindings.findChildViewById(rootView, id);
      if (cityName == null) {
        break missingId;
      }

      id = R.id.cl_image;
      ConstraintLayout clImage = ViewBindings.findChildViewById(rootView, id);
      if (clImage == null) {
        break missingId;
      }

      id = R.id.cover_content;
      CoverImageView coverContent = ViewBindings.findChildViewById(rootView, id);
      if (coverContent == null) {
        break missingId;
      }

      id = R.id.dot;
      View dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.footer_view;
      com.zaldatix.android.brivobex.widget.NewsHotCommentView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.ic_location;
      AppCompatImageView icLocation = ViewBindings.findChildViewById(rootView, id);
      if (icLocation == null) {
        break missingId;
      }

      id = R.id.layout_ad;
      LinearLayout layoutAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAd == null) {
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

      id = R.id.rv_subject;
      RecyclerView rvSubject = ViewBindings.findChildViewById(rootView, id);
      if (rvSubject == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_more_img;
      AppCompatTextView tvMoreImg = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreImg == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      AppCompatTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }
      return new NewsCardBinding((ConstraintLayout) rootView, cardListImgContent, cityName, clImage, coverContent, dot, footerView, icLocation, layoutAd, likeShareView, newsImage, rvSubject, tvContent, tvMoreImg, tvTag, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
