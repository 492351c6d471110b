/*
 * Holds direct references to the views of one inflated layout: a root FrameLayout, an icon, three
 * ShapeableImageViews, three ConstraintLayouts, an inner frame, a title and three text views.
 * Every view reaches the object through its constructor, and nothing in this class inflates or
 * looks up views. The fields are final, so the references stay fixed for the binding's life, and
 * getRoot exposes the outer FrameLayout as the ViewBinding root.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.imageview.ShapeableImageView;

public final class ArticleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ShapeableImageView imageOne;

  @NonNull
  public final ShapeableImageView imageTwo;

  @NonNull
  public final ShapeableImageView imageThree;

  @NonNull
  public final ConstraintLayout layoutOne;

  @NonNull
  public final ConstraintLayout layoutTwo;

  @NonNull
  public final ConstraintLayout layoutThree;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  public ArticleBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull ShapeableImageView imageOne, @NonNull ShapeableImageView imageTwo,
      @NonNull ShapeableImageView imageThree, @NonNull ConstraintLayout layoutOne,
      @NonNull ConstraintLayout layoutTwo, @NonNull ConstraintLayout layoutThree,
      @NonNull FrameLayout frame, @NonNull AppCompatTextView titleText, @NonNull TextView textOne,
      @NonNull TextView textTwo, @NonNull TextView textThree) {
    this.rootView = rootView;
    this.icon = icon;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.layoutThree = layoutThree;
    this.frame = frame;
    this.titleText = titleText;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

}
