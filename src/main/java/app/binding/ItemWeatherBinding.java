package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout item_weather.
 */
public final class ItemWeatherBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivWeather;

  @NonNull
  public final AppCompatTextView tvTemp;

  @NonNull
  public final AppCompatTextView tvWeekDay;

  public ItemWeatherBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivWeather,
      @NonNull AppCompatTextView tvTemp,
      @NonNull AppCompatTextView tvWeekDay) {
    this.rootView = rootView;
    this.ivWeather = ivWeather;
    this.tvTemp = tvTemp;
    this.tvWeekDay = tvWeekDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
