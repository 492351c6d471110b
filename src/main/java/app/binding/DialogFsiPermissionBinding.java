package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout dialog_fsi_permission.
 */
public final class DialogFsiPermissionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView actionClose;

  @NonNull
  public final AppCompatTextView actionOpen;

  @NonNull
  public final AppCompatTextView tvDetail1;

  @NonNull
  public final AppCompatTextView tvDetail2;

  @NonNull
  public final AppCompatTextView tvLocation;

  @NonNull
  public final AppCompatTextView tvTip;

  @NonNull
  public final AppCompatTextView tvTotal;

  public DialogFsiPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView actionClose,
      @NonNull AppCompatTextView actionOpen,
      @NonNull AppCompatTextView tvDetail1,
      @NonNull AppCompatTextView tvDetail2,
      @NonNull AppCompatTextView tvLocation,
      @NonNull AppCompatTextView tvTip,
      @NonNull AppCompatTextView tvTotal) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.actionOpen = actionOpen;
    this.tvDetail1 = tvDetail1;
    this.tvDetail2 = tvDetail2;
    this.tvLocation = tvLocation;
    this.tvTip = tvTip;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
