/*
 * Inflates layout_recommend_news_pop with no parent and binds it. Eleven ids are required and
 * checked in order, and three more (action_button, btn_close, btn_read) are looked up after
 * construction and may be null. Required views become final fields set by the constructor, while
 * the optional ones are plain fields assigned on the new instance before it is returned. A missing
 * required child ends the labelled block and raises a NullPointerException naming that id, while a
 * missing optional view just leaves its field null.
 */
package app.binding;


import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.zaldatix.android.brivobex.R;

public final class RecommendNewsPopBinding implements ViewBinding {

  @NonNull public final ConstraintLayout rootView;


  /** Looked up by id action_button when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView actionButton;

  /** Looked up by id btn_close when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView btnClose;

  /** Looked up by id btn_read when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView btnRead;
  @NonNull public final MaterialCardView actionClose;

  @NonNull public final FrameLayout actionCloseBig;

  @NonNull public final MaterialCardView card;

  @NonNull public final AppCompatImageView imgVideoFlag;

  @NonNull public final ConstraintLayout newsContent;

  @NonNull public final ShapeableImageView newsImage;

  @NonNull public final ShapeableImageView newsImageTop;

  @NonNull public final TextView newsTitle;

  @NonNull public final TextView tvMediaName;

  @NonNull public final TextView tvTime;

  /**
   * Parameter order must match the call in inflate. Several arguments share a type (two
   * MaterialCardViews, two ShapeableImageViews, three TextViews), so a swap would compile and
   * store the wrong view in a field.
   */
  public RecommendNewsPopBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView actionClose, @NonNull FrameLayout actionCloseBig,
      @NonNull MaterialCardView card, @NonNull AppCompatImageView imgVideoFlag,
      @NonNull ConstraintLayout newsContent, @NonNull ShapeableImageView newsImage,
      @NonNull ShapeableImageView newsImageTop, @NonNull TextView newsTitle,
      @NonNull TextView tvMediaName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.actionCloseBig = actionCloseBig;
    this.card = card;
    this.imgVideoFlag = imgVideoFlag;
    this.newsContent = newsContent;
    this.newsImage = newsImage;
    this.newsImageTop = newsImageTop;
    this.newsTitle = newsTitle;
    this.tvMediaName = tvMediaName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendNewsPopBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params for the root, so the root's layout
    // attributes from the XML are dropped. The view is also left unattached, and the caller must
    // add it somewhere.
    View rootView = inflater.inflate(R.layout.layout_recommend_news_pop, null, false);
    // Every required child must be present; otherwise the first missing id is reported.
    int id;
    missingId: {
      id = R.id.action_close;
      MaterialCardView actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }

      id = R.id.action_close_big;
      FrameLayout actionCloseBig = ViewBindings.findChildViewById(rootView, id);
      if (actionCloseBig == null) {
        break missingId;
      }

      // If this lookup fails after action_close and action_close_big succeeded, the break leaves
      // id equal to R.id.card and the message names card. news_content and the later ids are never
      // searched.
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // The id img_video_flg ends up in the imgVideoFlag field through the constructor's fourth
      // argument.
      id = R.id.img_video_flg;
      AppCompatImageView imgVideoFlg = ViewBindings.findChildViewById(rootView, id);
      if (imgVideoFlg == null) {
        break missingId;
      }

      id = R.id.news_content;
      ConstraintLayout newsContent = ViewBindings.findChildViewById(rootView, id);
      if (newsContent == null) {
        break missingId;
      }

      id = R.id.news_image;
      ShapeableImageView newsImage = ViewBindings.findChildViewById(rootView, id);
      if (newsImage == null) {
        break missingId;
      }

      id = R.id.news_image_top;
      ShapeableImageView newsImageTop = ViewBindings.findChildViewById(rootView, id);
      if (newsImageTop == null) {
        break missingId;
      }

      id = R.id.news_title;
      TextView newsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsTitle == null) {
        break missingId;
      }

      // title must be present for the block to complete, even though the constructor takes no
      // argument for it.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_media_name;
      TextView tvMediaName = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      { RecommendNewsPopBinding result = new RecommendNewsPopBinding((ConstraintLayout) rootView, actionClose, actionCloseBig,
          card, imgVideoFlg, newsContent, newsImage, newsImageTop, newsTitle, tvMediaName, tvTime); result.actionButton = ViewBindings.findChildViewById(rootView, R.id.action_button); result.btnClose = ViewBindings.findChildViewById(rootView, R.id.btn_close); result.btnRead = ViewBindings.findChildViewById(rootView, R.id.btn_read); return result; }
    }
    // Reached only through a break. The three optional lookups above never lead here, because a
    // null result for them is stored rather than breaking out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
