/*
 * Binds a weather item: a LinearLayout root with an icon, a temperature text and a weekday text.
 * bind finds the three children by id and throws on the first missing one. It builds the binding
 * only after all three are found, so a returned binding has every field set.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import com.zaldatix.android.brivobex.R;

public final class WeatherItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView temperature;

  @NonNull
  public final AppCompatTextView weekday;

  public WeatherItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull AppCompatTextView temperature, @NonNull AppCompatTextView weekday) {
    this.rootView = rootView;
    this.icon = icon;
    this.temperature = temperature;
    this.weekday = weekday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // The lookup order is iv, tv_temperature, tv_weekday. For example, with iv present and
    // tv_temperature absent, id holds R.id.tv_temperature when the break fires, so the exception
    // names it even if tv_weekday is missing too.
    missingId: {
      id = R.id.iv;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_temperature;
      AppCompatTextView temperature = ViewBindings.findChildViewById(rootView, id);
      if (temperature == null) {
        break missingId;
      }

      id = R.id.tv_weekday;
      AppCompatTextView weekday = ViewBindings.findChildViewById(rootView, id);
      if (weekday == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new WeatherItemBinding((LinearLayout) rootView, icon, temperature, weekday);
    }
    // getResourceName turns the id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
