/*
 * Groups a ConstraintLayout root with thirteen child views of an input bar: one edit text, two
 * nested layouts, four icons, three labels and three dividers. The class has no factory method, so
 * it is filled only through its constructor and does no id lookup or presence check. A caller must
 * find each view itself and pass it in.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
public final class InputBarBinding implements ViewBinding {

  @NonNull public final ConstraintLayout rootView;

  @NonNull public final AppCompatEditText input;

  @NonNull public final ConstraintLayout contentLayout;

  @NonNull public final AppCompatImageView iconFour;

  @NonNull public final AppCompatImageView iconOne;

  @NonNull public final AppCompatImageView iconThree;

  @NonNull public final AppCompatImageView iconTwo;

  @NonNull public final View dividerOne;

  @NonNull public final View dividerThree;

  @NonNull public final View dividerTwo;

  @NonNull public final AppCompatTextView labelOne;

  @NonNull public final AppCompatTextView labelThree;

  @NonNull public final AppCompatTextView labelTwo;

  @NonNull public final ConstraintLayout searchBar;

  /**
   * Parameters come in a different order from the field declarations, with the two layouts right
   * after the root and the dividers last. Positional arguments must follow this signature, because
   * views of the same type, such as the four icons, would compile and be stored in the wrong
   * fields if misordered.
   */
  public InputBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout searchBar,
      @NonNull AppCompatEditText input, @NonNull AppCompatImageView iconFour,
      @NonNull AppCompatImageView iconOne, @NonNull AppCompatImageView iconThree,
      @NonNull AppCompatImageView iconTwo, @NonNull AppCompatTextView labelOne,
      @NonNull AppCompatTextView labelThree, @NonNull AppCompatTextView labelTwo,
      @NonNull View dividerOne, @NonNull View dividerThree, @NonNull View dividerTwo) {
    this.rootView = rootView;
    this.input = input;
    this.contentLayout = contentLayout;
    this.iconFour = iconFour;
    this.iconOne = iconOne;
    this.iconThree = iconThree;
    this.iconTwo = iconTwo;
    this.dividerOne = dividerOne;
    this.dividerThree = dividerThree;
    this.dividerTwo = dividerTwo;
    this.labelOne = labelOne;
    this.labelThree = labelThree;
    this.labelTwo = labelTwo;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
