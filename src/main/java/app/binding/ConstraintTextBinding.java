package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding with a text view and an icon, plus a nested ConstraintLayout distinct from the root.
 */
public final class ConstraintTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView text;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * Both ConstraintLayout arguments share a type, so keep rootView first.
   */
  public ConstraintTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView text,
      @NonNull ConstraintLayout layout, @NonNull AppCompatImageView icon) {
    this.rootView = rootView;
    this.text = text;
    this.layout = layout;
    this.icon = icon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
