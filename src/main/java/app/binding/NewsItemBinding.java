package app.binding;

import com.zaldatix.android.brivobex.widget.LikeShareView;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import com.zaldatix.android.brivobex.widget.NewsHotCommentView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.zaldatix.android.brivobex.ui.ad.BannerAdContainer;
import com.zaldatix.android.brivobex.widget.AvatarView;

/**
 * Holds the views of one news item so callers reach each child without repeated lookups. Every
 * reference is final and set once, so it stays fixed for the life of the binding.
 */
public final class NewsItemBinding implements ViewBinding {

  /** Looked up by id title_e in the constructor; null when the layout lacks it. */
  public AppCompatTextView titleE;

  /** Looked up by id title_d in the constructor; null when the layout lacks it. */
  public AppCompatTextView titleD;

  /** Looked up by id title_c in the constructor; null when the layout lacks it. */
  public AppCompatTextView titleC;

  /** Looked up by id title_b in the constructor; null when the layout lacks it. */
  public AppCompatTextView titleB;

  /** Looked up by id title_a in the constructor; null when the layout lacks it. */
  public AppCompatTextView titleA;

  /** Looked up by id image_e in the constructor; null when the layout lacks it. */
  public AppCompatImageView imageE;

  /** Looked up by id image_d in the constructor; null when the layout lacks it. */
  public AppCompatImageView imageD;

  /** Looked up by id image_c in the constructor; null when the layout lacks it. */
  public AppCompatImageView imageC;

  /** Looked up by id image_b in the constructor; null when the layout lacks it. */
  public AppCompatImageView imageB;

  /** Looked up by id image_a in the constructor; null when the layout lacks it. */
  public AppCompatImageView imageA;
    @NonNull
    public final ConstraintLayout rootLayout;
    

  /** Looked up by id city_name when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView cityName;

  /** Looked up by id comment_bar when the binding is made by bind or inflate; null otherwise. */
  public NewsHotCommentView commentBar;

  /** Looked up by id comment_container when the binding is made by bind or inflate; null otherwise. */
  public NewsHotCommentView commentContainer;

  /** Looked up by id container when the binding is made by bind or inflate; null otherwise. */
  public LinearLayout container;

  /** Looked up by id dot when the binding is made by bind or inflate; null otherwise. */
  public View dot;

  /** Looked up by id ic_location when the binding is made by bind or inflate; null otherwise. */
  public AppCompatImageView icLocation;

  /** Looked up by id iv_cover when the binding is made by bind or inflate; null otherwise. */
  public AppCompatImageView ivCover;

  /** Looked up by id iv_header1 when the binding is made by bind or inflate; null otherwise. */
  public AppCompatImageView ivHeader1;

  /** Looked up by id iv_header2 when the binding is made by bind or inflate; null otherwise. */
  public AppCompatImageView ivHeader2;

  /** Looked up by id iv_header3 when the binding is made by bind or inflate; null otherwise. */
  public AppCompatImageView ivHeader3;

  /** Looked up by id iv_header4 when the binding is made by bind or inflate; null otherwise. */
  public AppCompatImageView ivHeader4;

  /** Looked up by id iv_header5 when the binding is made by bind or inflate; null otherwise. */
  public AppCompatImageView ivHeader5;

  /** Looked up by id iv_news_photo when the binding is made by bind or inflate; null otherwise. */
  public AppCompatImageView ivNewsPhoto;

  /** Looked up by id iv_type when the binding is made by bind or inflate; null otherwise. */
  public AppCompatImageView ivType;

  /** Looked up by id js_bridge when the binding is made by bind or inflate; null otherwise. */
  public View jsBridge;

  /** Looked up by id like_share_view when the binding is made by bind or inflate; null otherwise. */
  public LikeShareView likeShareView;

  /** Looked up by id ll_type when the binding is made by bind or inflate; null otherwise. */
  public LinearLayout llType;

  /** Looked up by id news_image when the binding is made by bind or inflate; null otherwise. */
  public AppCompatImageView newsImage;

  /** Looked up by id news_image_extra when the binding is made by bind or inflate; null otherwise. */
  public View newsImageExtra;

  /** Looked up by id news_image_view when the binding is made by bind or inflate; null otherwise. */
  public View newsImageView;

  /** Looked up by id news_time when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView newsTime;

  /** Looked up by id news_title when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView newsTitle;

  /** Looked up by id news_title_small when the binding is made by bind or inflate; null otherwise. */
  public androidx.appcompat.widget.AppCompatTextView newsTitleSmall;

  /** Looked up by id publish_time when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView publishTime;

  /** Looked up by id source_icon when the binding is made by bind or inflate; null otherwise. */
  public AppCompatImageView sourceIcon;

  /** Looked up by id source_name when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView sourceName;

  /** Looked up by id tv_comment_count when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView tvCommentCount;

  /** Looked up by id tv_header1 when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView tvHeader1;

  /** Looked up by id tv_header2 when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView tvHeader2;

  /** Looked up by id tv_header3 when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView tvHeader3;

  /** Looked up by id tv_header4 when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView tvHeader4;

  /** Looked up by id tv_header5 when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView tvHeader5;

  /** Looked up by id tv_hot_comment when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView tvHotComment;

  /** Looked up by id tv_relate when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView tvRelate;

  /** Looked up by id tv_time when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView tvTime;

  /** Looked up by id tv_title when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView tvTitle;

  /** Looked up by id type_icon when the binding is made by bind or inflate; null otherwise. */
  public AppCompatImageView typeIcon;

  /** Looked up by id type_label when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView typeLabel;
    @NonNull
    public final BannerAdContainer bannerAd;
    
    @NonNull
    public final CardView cardView;
    
    @NonNull
    public final AvatarView avatar;
    
    @NonNull
    public final ShapeableImageView photo;
    
    @NonNull
    public final AppCompatImageView icon;
    
    @NonNull
    public final ShapeableImageView thumbnail;
    
    @NonNull
    public final LinearLayout headerRow;
    
    @NonNull
    public final LinearLayout footerRow;
    
    @NonNull
    public final RelativeLayout contentLayout;
    
    @NonNull
    public final ConstraintLayout infoLayout;
    
    @NonNull
    public final AppCompatTextView titleText;
    
    @NonNull
    public final AppCompatTextView sourceText;
    
    @NonNull
    public final TextView timeText;
    
    @NonNull
    public final TextView countText;
    
    @NonNull
    public final AppCompatTextView summaryText;
    
    @NonNull
    public final AppCompatTextView actionText;
    
    @NonNull
    public final View divider;

    /**
     * Arguments are positional and several share a type, so swapping two same-typed views compiles
     * but binds the wrong widget; keep this order matched with callers.
     */
    public NewsItemBinding(@NonNull ConstraintLayout rootView, @NonNull BannerAdContainer bannerAd,
        @NonNull CardView cardView, @NonNull AvatarView avatar, @NonNull ShapeableImageView photo,
        @NonNull AppCompatImageView icon, @NonNull ShapeableImageView thumbnail,
        @NonNull LinearLayout headerRow, @NonNull LinearLayout footerRow,
        @NonNull RelativeLayout contentLayout, @NonNull ConstraintLayout infoLayout,
        @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView sourceText,
        @NonNull TextView timeText, @NonNull TextView countText,
        @NonNull AppCompatTextView summaryText, @NonNull AppCompatTextView actionText,
        @NonNull View divider) {
        this.titleE = rootView.findViewById(R.id.title_e);
        this.titleD = rootView.findViewById(R.id.title_d);
        this.titleC = rootView.findViewById(R.id.title_c);
        this.titleB = rootView.findViewById(R.id.title_b);
        this.titleA = rootView.findViewById(R.id.title_a);
        this.imageE = rootView.findViewById(R.id.image_e);
        this.imageD = rootView.findViewById(R.id.image_d);
        this.imageC = rootView.findViewById(R.id.image_c);
        this.imageB = rootView.findViewById(R.id.image_b);
        this.imageA = rootView.findViewById(R.id.image_a);
        // The root parameter is stored under the name rootLayout; getRoot returns this same
        // instance.
        this.rootLayout = rootView;
        this.bannerAd = bannerAd;
        this.cardView = cardView;
        this.avatar = avatar;
        this.photo = photo;
        this.icon = icon;
        this.thumbnail = thumbnail;
        this.headerRow = headerRow;
        this.footerRow = footerRow;
        this.contentLayout = contentLayout;
        this.infoLayout = infoLayout;
        this.titleText = titleText;
        this.sourceText = sourceText;
        this.timeText = timeText;
        this.countText = countText;
        this.summaryText = summaryText;
        this.actionText = actionText;
        this.divider = divider;
    }

    /**
     * Returns the outer ConstraintLayout, not the card, so attaching or removing this view moves
     * the banner and card together.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }


  @NonNull
  public static NewsItemBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.banner_ad;
      BannerAdContainer v_bannerAd = ViewBindings.findChildViewById(rootView, id);
      if (v_bannerAd == null) {
        break missingId;
      }
      id = R.id.card_view;
      CardView v_cardView = ViewBindings.findChildViewById(rootView, id);
      if (v_cardView == null) {
        break missingId;
      }
      id = R.id.avatar;
      AvatarView v_avatar = ViewBindings.findChildViewById(rootView, id);
      if (v_avatar == null) {
        break missingId;
      }
      id = R.id.photo;
      ShapeableImageView v_photo = ViewBindings.findChildViewById(rootView, id);
      if (v_photo == null) {
        break missingId;
      }
      id = R.id.icon;
      AppCompatImageView v_icon = ViewBindings.findChildViewById(rootView, id);
      if (v_icon == null) {
        break missingId;
      }
      id = R.id.thumbnail;
      ShapeableImageView v_thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (v_thumbnail == null) {
        break missingId;
      }
      id = R.id.header_row;
      LinearLayout v_headerRow = ViewBindings.findChildViewById(rootView, id);
      if (v_headerRow == null) {
        break missingId;
      }
      id = R.id.footer_row;
      LinearLayout v_footerRow = ViewBindings.findChildViewById(rootView, id);
      if (v_footerRow == null) {
        break missingId;
      }
      id = R.id.content_layout;
      RelativeLayout v_contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (v_contentLayout == null) {
        break missingId;
      }
      id = R.id.info_layout;
      ConstraintLayout v_infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (v_infoLayout == null) {
        break missingId;
      }
      id = R.id.title_text;
      AppCompatTextView v_titleText = ViewBindings.findChildViewById(rootView, id);
      if (v_titleText == null) {
        break missingId;
      }
      id = R.id.source_text;
      AppCompatTextView v_sourceText = ViewBindings.findChildViewById(rootView, id);
      if (v_sourceText == null) {
        break missingId;
      }
      id = R.id.time_text;
      TextView v_timeText = ViewBindings.findChildViewById(rootView, id);
      if (v_timeText == null) {
        break missingId;
      }
      id = R.id.count_text;
      TextView v_countText = ViewBindings.findChildViewById(rootView, id);
      if (v_countText == null) {
        break missingId;
      }
      id = R.id.summary_text;
      AppCompatTextView v_summaryText = ViewBindings.findChildViewById(rootView, id);
      if (v_summaryText == null) {
        break missingId;
      }
      id = R.id.action_text;
      AppCompatTextView v_actionText = ViewBindings.findChildViewById(rootView, id);
      if (v_actionText == null) {
        break missingId;
      }
      id = R.id.divider;
      View v_divider = ViewBindings.findChildViewById(rootView, id);
      if (v_divider == null) {
        break missingId;
      }
      NewsItemBinding result = new NewsItemBinding((ConstraintLayout) rootView, v_bannerAd, v_cardView, v_avatar, v_photo, v_icon, v_thumbnail, v_headerRow, v_footerRow, v_contentLayout, v_infoLayout, v_titleText, v_sourceText, v_timeText, v_countText, v_summaryText, v_actionText, v_divider);
      result.cityName = ViewBindings.findChildViewById(rootView, R.id.city_name);
      result.commentBar = ViewBindings.findChildViewById(rootView, R.id.comment_bar);
      result.commentContainer = ViewBindings.findChildViewById(rootView, R.id.comment_container);
      result.container = ViewBindings.findChildViewById(rootView, R.id.container);
      result.dot = ViewBindings.findChildViewById(rootView, R.id.dot);
      result.icLocation = ViewBindings.findChildViewById(rootView, R.id.ic_location);
      result.ivCover = ViewBindings.findChildViewById(rootView, R.id.iv_cover);
      result.ivHeader1 = ViewBindings.findChildViewById(rootView, R.id.iv_header1);
      result.ivHeader2 = ViewBindings.findChildViewById(rootView, R.id.iv_header2);
      result.ivHeader3 = ViewBindings.findChildViewById(rootView, R.id.iv_header3);
      result.ivHeader4 = ViewBindings.findChildViewById(rootView, R.id.iv_header4);
      result.ivHeader5 = ViewBindings.findChildViewById(rootView, R.id.iv_header5);
      result.ivNewsPhoto = ViewBindings.findChildViewById(rootView, R.id.iv_news_photo);
      result.ivType = ViewBindings.findChildViewById(rootView, R.id.iv_type);
      result.jsBridge = ViewBindings.findChildViewById(rootView, R.id.js_bridge);
      result.likeShareView = ViewBindings.findChildViewById(rootView, R.id.like_share_view);
      result.llType = ViewBindings.findChildViewById(rootView, R.id.ll_type);
      result.newsImage = ViewBindings.findChildViewById(rootView, R.id.news_image);
      result.newsImageExtra = ViewBindings.findChildViewById(rootView, R.id.news_image_extra);
      result.newsImageView = ViewBindings.findChildViewById(rootView, R.id.news_image_view);
      result.newsTime = ViewBindings.findChildViewById(rootView, R.id.news_time);
      result.newsTitle = ViewBindings.findChildViewById(rootView, R.id.news_title);
      result.newsTitleSmall = ViewBindings.findChildViewById(rootView, R.id.news_title_small);
      result.publishTime = ViewBindings.findChildViewById(rootView, R.id.publish_time);
      result.sourceIcon = ViewBindings.findChildViewById(rootView, R.id.source_icon);
      result.sourceName = ViewBindings.findChildViewById(rootView, R.id.source_name);
      result.tvCommentCount = ViewBindings.findChildViewById(rootView, R.id.tv_comment_count);
      result.tvHeader1 = ViewBindings.findChildViewById(rootView, R.id.tv_header1);
      result.tvHeader2 = ViewBindings.findChildViewById(rootView, R.id.tv_header2);
      result.tvHeader3 = ViewBindings.findChildViewById(rootView, R.id.tv_header3);
      result.tvHeader4 = ViewBindings.findChildViewById(rootView, R.id.tv_header4);
      result.tvHeader5 = ViewBindings.findChildViewById(rootView, R.id.tv_header5);
      result.tvHotComment = ViewBindings.findChildViewById(rootView, R.id.tv_hot_comment);
      result.tvRelate = ViewBindings.findChildViewById(rootView, R.id.tv_relate);
      result.tvTime = ViewBindings.findChildViewById(rootView, R.id.tv_time);
      result.tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      result.typeIcon = ViewBindings.findChildViewById(rootView, R.id.type_icon);
      result.typeLabel = ViewBindings.findChildViewById(rootView, R.id.type_label);
      return result;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
