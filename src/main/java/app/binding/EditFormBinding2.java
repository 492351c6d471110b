package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import c5.a_2;

/**
 * Binding for a form with three edit fields, their three labels, two groups and a divider.
 */
public final class EditFormBinding2 implements a_2 {

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatEditText inputName;

  @NonNull
  public final AppCompatEditText inputPhone;

  @NonNull
  public final AppCompatEditText inputEmail;

  @NonNull
  public final LinearLayout group1;

  @NonNull
  public final LinearLayout group2;

  @NonNull
  public final AppCompatTextView labelOne;

  @NonNull
  public final AppCompatTextView labelTwo;

  @NonNull
  public final AppCompatTextView labelThree;

  @NonNull
  public final View divider;

  /**
   * The three EditTexts and three labels share a type each, so argument order alone decides which
   * field gets which view.
   */
  public EditFormBinding2(@NonNull LinearLayout rootView, @NonNull AppCompatEditText inputName,
      @NonNull AppCompatEditText inputPhone, @NonNull AppCompatEditText inputEmail,
      @NonNull LinearLayout group1, @NonNull LinearLayout group2,
      @NonNull AppCompatTextView labelOne, @NonNull AppCompatTextView labelTwo,
      @NonNull AppCompatTextView labelThree, @NonNull View divider) {
    this.root = rootView;
    this.inputName = inputName;
    this.inputPhone = inputPhone;
    this.inputEmail = inputEmail;
    this.group1 = group1;
    this.group2 = group2;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View b() {
    return root;
  }

}
