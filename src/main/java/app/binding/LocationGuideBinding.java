package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout dialog_location_guide.
 */
public final class LocationGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnOk;

  @NonNull
  public final AppCompatTextView tvLocation;

  public LocationGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnOk,
      @NonNull AppCompatTextView tvLocation) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.tvLocation = tvLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
