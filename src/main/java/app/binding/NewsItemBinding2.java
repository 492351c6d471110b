package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Holds the views of a news item rooted in a ConstraintLayout, with one cover image, its
 * container, two linear layouts and four texts. Views come only through the constructor.
 */
public final class NewsItemBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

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
  public final View getRoot() {
    return rootView;
  }
}
