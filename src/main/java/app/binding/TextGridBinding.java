/*
 * Holds seven tag text views under a ConstraintLayout root. With no lookup method present, the
 * caller finds them and passes them to the constructor.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TextGridBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView tagOne;

  @NonNull
  public final AppCompatTextView tagFive;

  @NonNull
  public final AppCompatTextView tagFour;

  @NonNull
  public final AppCompatTextView tagSeven;

  @NonNull
  public final AppCompatTextView tagSix;

  @NonNull
  public final AppCompatTextView tagThree;

  @NonNull
  public final AppCompatTextView tagTwo;

  /**
   * All seven parameters are AppCompatTextView, in the order one, five, four, seven, six, three,
   * two. A wrong order compiles but swaps which field holds which tag.
   */
  public TextGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tagOne, @NonNull AppCompatTextView tagFive,
      @NonNull AppCompatTextView tagFour, @NonNull AppCompatTextView tagSeven,
      @NonNull AppCompatTextView tagSix, @NonNull AppCompatTextView tagThree,
      @NonNull AppCompatTextView tagTwo) {
    this.root = rootView;
    this.tagOne = tagOne;
    this.tagFive = tagFive;
    this.tagFour = tagFour;
    this.tagSeven = tagSeven;
    this.tagSix = tagSix;
    this.tagThree = tagThree;
    this.tagTwo = tagTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

}
