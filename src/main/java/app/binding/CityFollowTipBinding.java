package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;

/**
 * View binding for layout layout_city_follow_tip_pop.
 */
public final class CityFollowTipBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatTextView tvCityName;

  @NonNull
  public final AppCompatTextView tvPostalCode;

  public CityFollowTipBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout clContent,
      @NonNull AppCompatTextView tvCityName,
      @NonNull AppCompatTextView tvPostalCode) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.tvCityName = tvCityName;
    this.tvPostalCode = tvPostalCode;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }
}
