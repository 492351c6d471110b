package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout weather_info_item.
 */
public final class WeatherInfoItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final AppCompatTextView unit;

  public WeatherInfoItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView icon,
      @NonNull AppCompatTextView label,
      @NonNull AppCompatTextView unit) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
    this.unit = unit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
