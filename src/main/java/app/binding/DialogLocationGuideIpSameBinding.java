package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout dialog_location_guide_ip_same.
 */
public final class DialogLocationGuideIpSameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView actionNo;

  @NonNull
  public final AppCompatTextView actionOk;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvCityName;

  public DialogLocationGuideIpSameBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView actionNo,
      @NonNull AppCompatTextView actionOk,
      @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatTextView tvCityName) {
    this.rootView = rootView;
    this.actionNo = actionNo;
    this.actionOk = actionOk;
    this.ivClose = ivClose;
    this.tvCityName = tvCityName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
