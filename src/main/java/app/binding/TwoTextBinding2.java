/*
 * Holds a ConstraintLayout root and two AppCompatTextViews passed to the constructor as final
 * fields, with getRoot returning the root.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
public final class TwoTextBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView textOne;

  @NonNull
  public final AppCompatTextView textTwo;

  public TwoTextBinding2(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView textOne,
      @NonNull AppCompatTextView textTwo) {
    this.rootView = rootView;
    this.textOne = textOne;
    this.textTwo = textTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
