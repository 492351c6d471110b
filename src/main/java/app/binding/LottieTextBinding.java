/*
 * Holds a constraint-layout root with three text views and a Lottie animation view, all supplied
 * by the caller. Nothing is looked up, so each field is exactly what was passed, with no check
 * that it sits under root. getRoot returns the root for adding to a container.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieTextBinding implements ViewBinding {
  @NonNull public final ConstraintLayout root;

  @NonNull public final AppCompatTextView firstTextView;

  @NonNull public final AppCompatTextView secondTextView;

  @NonNull public final LottieAnimationView animationView;

  @NonNull public final AppCompatTextView thirdTextView;

  public LottieTextBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatTextView firstTextView, @NonNull AppCompatTextView secondTextView,
      @NonNull LottieAnimationView animationView, @NonNull AppCompatTextView thirdTextView) {
    this.root = root;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.animationView = animationView;
    this.thirdTextView = thirdTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
