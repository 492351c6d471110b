package app.binding;

import com.zaldatix.android.brivobex.R;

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

  @NonNull
  public static ItemWeatherBinding bind(@NonNull android.view.View rootView) {
    int id;
    missingId: {
      id = R.id.iv_weather;
      AppCompatImageView v_ivWeather = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (v_ivWeather == null) {
        break missingId;
      }
      id = R.id.tv_temp;
      AppCompatTextView v_tvTemp = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (v_tvTemp == null) {
        break missingId;
      }
      id = R.id.tv_week_day;
      AppCompatTextView v_tvWeekDay = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (v_tvWeekDay == null) {
        break missingId;
      }
      return new ItemWeatherBinding((LinearLayout) rootView, v_ivWeather, v_tvTemp, v_tvWeekDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemWeatherBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent,
      boolean attachToParent) {
    android.view.View root = inflater.inflate(R.layout.item_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeatherBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
