/*
 * Holds a relative layout with its text view and Lottie animation view, all handed in by the
 * caller; there is no lookup, so nothing here checks that the views belong to the layout.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieRelativeBinding implements ViewBinding {
  @NonNull public final RelativeLayout root;

  @NonNull public final TextView textView;

  @NonNull public final LottieAnimationView animationView;

  public LottieRelativeBinding(@NonNull RelativeLayout root, @NonNull TextView textView,
      @NonNull LottieAnimationView animationView) {
    this.root = root;
    this.textView = textView;
    this.animationView = animationView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }
}
