package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.ViewBinding;

/**
 * Holds a title beside a linear content layout that contains a value and a description.
 */
public final class InfoRowBinding implements ViewBinding {
  @NonNull public final ConstraintLayout root;

  @NonNull public final TextView titleView;

  @NonNull public final LinearLayout contentLayout;

  @NonNull public final TextView valueView;

  @NonNull public final TextView descriptionView;

  /**
   * The three TextView parameters share a type, so their order must be kept as written to avoid
   * binding the wrong views.
   */
  public InfoRowBinding(@NonNull ConstraintLayout root, @NonNull TextView titleView,
      @NonNull LinearLayout contentLayout, @NonNull TextView valueView,
      @NonNull TextView descriptionView) {
    this.root = root;
    this.titleView = titleView;
    this.contentLayout = contentLayout;
    this.valueView = valueView;
    this.descriptionView = descriptionView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // The constraint root is returned to the caller.
    return root;
  }
}
