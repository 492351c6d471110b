package app.binding;

import com.zaldatix.android.brivobex.R;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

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

  /** Looked up by id value; null when the layout lacks it. */
  public AppCompatTextView value;

  public WeatherInfoItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView icon,
      @NonNull AppCompatTextView label,
      @NonNull AppCompatTextView unit) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
    this.unit = unit;
    this.value = ViewBindings.findChildViewById(rootView, R.id.value);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherInfoItemBinding bind(@NonNull View rootView) {
    int id = R.id.icon;
    AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
    if (icon != null) {
      id = R.id.label;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label != null) {
        id = R.id.unit;
        AppCompatTextView unit = ViewBindings.findChildViewById(rootView, id);
        if (unit != null) {
          return new WeatherInfoItemBinding((LinearLayout) rootView, icon, label, unit);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
