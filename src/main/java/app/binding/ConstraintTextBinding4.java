package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import c5.a_2;

/**
 * Binds a ConstraintLayout with an inner layout, a nested header binding and two text views.
 */
public final class ConstraintTextBinding4 implements a_2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final NewsHeaderBinding content;

  @NonNull
  public final AppCompatTextView textOne;

  @NonNull
  public final AppCompatTextView textTwo;

  public ConstraintTextBinding4(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull NewsHeaderBinding content,
      @NonNull AppCompatTextView textOne, @NonNull AppCompatTextView textTwo) {
    this.rootView = rootView;
    this.layout = layout;
    this.content = content;
    this.textOne = textOne;
    this.textTwo = textTwo;
  }

  @Override
  @NonNull
  public final View b() {
    return rootView;
  }
}
