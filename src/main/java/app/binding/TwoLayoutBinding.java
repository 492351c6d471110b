/*
 * Keeps final references to a ConstraintLayout root and a second ConstraintLayout, an icon, left
 * and right LinearLayout containers and a text view. The constructor stores each argument
 * unchanged and makes no lookup, so the views must already exist.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
public final class TwoLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutTwo;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final LinearLayout leftContainer;

  @NonNull
  public final LinearLayout rightContainer;

  @NonNull
  public final AppCompatTextView text;

  public TwoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutTwo, @NonNull AppCompatImageView icon,
      @NonNull LinearLayout leftContainer, @NonNull LinearLayout rightContainer,
      @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.layoutTwo = layoutTwo;
    this.icon = icon;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
