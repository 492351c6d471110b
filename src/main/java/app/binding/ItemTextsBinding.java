package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.ViewBinding;

/**
 * Holds the views of one inflated layout; every field is fixed at construction and none may be
 * null.
 */
public final class ItemTextsBinding implements ViewBinding {
  @NonNull public final ConstraintLayout root;

  @NonNull public final TextView titleView;

  @NonNull public final TextView subtitleView;

  @NonNull public final AppCompatTextView bodyView;

  public ItemTextsBinding(@NonNull ConstraintLayout root, @NonNull TextView titleView,
      @NonNull TextView subtitleView, @NonNull AppCompatTextView bodyView) {
    this.root = root;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.bodyView = bodyView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // The root is the view to attach or return as the layout's content.
    return root;
  }
}
