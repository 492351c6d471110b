package app.binding;


import android.view.LayoutInflater;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Holds the views of a news item rooted in a ConstraintLayout, with one cover image, its
 * container, two linear layouts and four texts. Views come only through the constructor.
 */
public final class NewsItemBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;


  /** Looked up by id action_close when the binding is made by bind or inflate; null otherwise. */
  public AppCompatImageView actionClose;

  /** Looked up by id ll_content when the binding is made by bind or inflate; null otherwise. */
  public LinearLayout llContent;

  /** Looked up by id ll_content_info when the binding is made by bind or inflate; null otherwise. */
  public LinearLayout llContentInfo;

  /** Looked up by id tv_detail1 when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView tvDetail1;

  /** Looked up by id tv_detail2 when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView tvDetail2;

  /** Looked up by id tv_location when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView tvLocation;

  /** Looked up by id tv_total when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView tvTotal;
  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final LinearLayout leftLinear;

  @NonNull
  public final LinearLayout rightLinear;

  @NonNull
  public final AppCompatTextView textOne;

  @NonNull
  public final AppCompatTextView textTwo;

  @NonNull
  public final AppCompatTextView textThree;

  @NonNull
  public final AppCompatTextView textFour;

  /**
   * The four text parameters share a type and are bound by position only.
   */
  public NewsItemBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView coverImage, @NonNull FrameLayout imageContainer,
      @NonNull LinearLayout leftLinear, @NonNull LinearLayout rightLinear,
      @NonNull AppCompatTextView textOne, @NonNull AppCompatTextView textTwo,
      @NonNull AppCompatTextView textThree, @NonNull AppCompatTextView textFour) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.imageContainer = imageContainer;
    this.leftLinear = leftLinear;
    this.rightLinear = rightLinear;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemBinding2 bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.cover_image;
      ShapeableImageView v_coverImage = ViewBindings.findChildViewById(rootView, id);
      if (v_coverImage == null) {
        break missingId;
      }
      id = R.id.image_container;
      FrameLayout v_imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (v_imageContainer == null) {
        break missingId;
      }
      id = R.id.left_linear;
      LinearLayout v_leftLinear = ViewBindings.findChildViewById(rootView, id);
      if (v_leftLinear == null) {
        break missingId;
      }
      id = R.id.right_linear;
      LinearLayout v_rightLinear = ViewBindings.findChildViewById(rootView, id);
      if (v_rightLinear == null) {
        break missingId;
      }
      id = R.id.text_one;
      AppCompatTextView v_textOne = ViewBindings.findChildViewById(rootView, id);
      if (v_textOne == null) {
        break missingId;
      }
      id = R.id.text_two;
      AppCompatTextView v_textTwo = ViewBindings.findChildViewById(rootView, id);
      if (v_textTwo == null) {
        break missingId;
      }
      id = R.id.text_three;
      AppCompatTextView v_textThree = ViewBindings.findChildViewById(rootView, id);
      if (v_textThree == null) {
        break missingId;
      }
      id = R.id.text_four;
      AppCompatTextView v_textFour = ViewBindings.findChildViewById(rootView, id);
      if (v_textFour == null) {
        break missingId;
      }
      NewsItemBinding2 result = new NewsItemBinding2((ConstraintLayout) rootView, v_coverImage, v_imageContainer, v_leftLinear, v_rightLinear, v_textOne, v_textTwo, v_textThree, v_textFour);
      result.actionClose = ViewBindings.findChildViewById(rootView, R.id.action_close);
      result.llContent = ViewBindings.findChildViewById(rootView, R.id.ll_content);
      result.llContentInfo = ViewBindings.findChildViewById(rootView, R.id.ll_content_info);
      result.tvDetail1 = ViewBindings.findChildViewById(rootView, R.id.tv_detail1);
      result.tvDetail2 = ViewBindings.findChildViewById(rootView, R.id.tv_detail2);
      result.tvLocation = ViewBindings.findChildViewById(rootView, R.id.tv_location);
      result.tvTotal = ViewBindings.findChildViewById(rootView, R.id.tv_total);
      return result;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static NewsItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.news_item_binding2, null, false));
  }
}
