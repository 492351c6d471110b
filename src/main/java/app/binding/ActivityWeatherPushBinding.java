package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout activity_weather_push.
 */
public final class ActivityWeatherPushBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardAlert;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivCurWeather;

  @NonNull
  public final WeatherInfoItemBinding layoutItem0;

  @NonNull
  public final WeatherInfoItemBinding layoutItem1;

  @NonNull
  public final WeatherInfoItemBinding layoutItem2;

  @NonNull
  public final WeatherItemBinding layoutWeatherItem0;

  @NonNull
  public final WeatherItemBinding layoutWeatherItem1;

  @NonNull
  public final WeatherItemBinding layoutWeatherItem2;

  @NonNull
  public final WeatherItemBinding layoutWeatherItem3;

  @NonNull
  public final WeatherItemBinding layoutWeatherItem4;

  @NonNull
  public final LinearLayout notificationRoot;

  @NonNull
  public final AppCompatTextView tvCurTemUnit;

  @NonNull
  public final AppCompatTextView tvCurTemValue;

  @NonNull
  public final AppCompatTextView tvCurWeather;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvWeatherRange;

  @NonNull
  public final AppCompatTextView tvWeatherWarnning;

  @NonNull
  public final AppCompatTextView weatherContent;

  public ActivityWeatherPushBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardAlert,
      @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivCurWeather,
      @NonNull View layoutItem0,
      @NonNull View layoutItem1,
      @NonNull View layoutItem2,
      @NonNull View layoutWeatherItem0,
      @NonNull View layoutWeatherItem1,
      @NonNull View layoutWeatherItem2,
      @NonNull View layoutWeatherItem3,
      @NonNull View layoutWeatherItem4,
      @NonNull LinearLayout notificationRoot,
      @NonNull AppCompatTextView tvCurTemUnit,
      @NonNull AppCompatTextView tvCurTemValue,
      @NonNull AppCompatTextView tvCurWeather,
      @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvWeatherRange,
      @NonNull AppCompatTextView tvWeatherWarnning,
      @NonNull AppCompatTextView weatherContent) {
    this.rootView = rootView;
    this.cardAlert = cardAlert;
    this.ivClose = ivClose;
    this.ivCurWeather = ivCurWeather;
    this.layoutItem0 = WeatherInfoItemBinding.bind(layoutItem0);
    this.layoutItem1 = WeatherInfoItemBinding.bind(layoutItem1);
    this.layoutItem2 = WeatherInfoItemBinding.bind(layoutItem2);
    this.layoutWeatherItem0 = WeatherItemBinding.bind(layoutWeatherItem0);
    this.layoutWeatherItem1 = WeatherItemBinding.bind(layoutWeatherItem1);
    this.layoutWeatherItem2 = WeatherItemBinding.bind(layoutWeatherItem2);
    this.layoutWeatherItem3 = WeatherItemBinding.bind(layoutWeatherItem3);
    this.layoutWeatherItem4 = WeatherItemBinding.bind(layoutWeatherItem4);
    this.notificationRoot = notificationRoot;
    this.tvCurTemUnit = tvCurTemUnit;
    this.tvCurTemValue = tvCurTemValue;
    this.tvCurWeather = tvCurWeather;
    this.tvTitle = tvTitle;
    this.tvWeatherRange = tvWeatherRange;
    this.tvWeatherWarnning = tvWeatherWarnning;
    this.weatherContent = weatherContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeatherPushBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_weather_push, null, false);
    return bind(root);
  }

  @NonNull
  public static ActivityWeatherPushBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.card_alert;
      MaterialCardView cardAlert = ViewBindings.findChildViewById(rootView, id);
      if (cardAlert == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_cur_weather;
      AppCompatImageView ivCurWeather = ViewBindings.findChildViewById(rootView, id);
      if (ivCurWeather == null) {
        break missingId;
      }

      id = R.id.layout_item0;
      View layoutItem0 = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem0 == null) {
        break missingId;
      }

      id = R.id.layout_item1;
      View layoutItem1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem1 == null) {
        break missingId;
      }

      id = R.id.layout_item2;
      View layoutItem2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem2 == null) {
        break missingId;
      }

      id = R.id.layout_weather_item0;
      View layoutWeatherItem0 = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeatherItem0 == null) {
        break missingId;
      }

      id = R.id.layout_weather_item1;
      View layoutWeatherItem1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeatherItem1 == null) {
        break missingId;
      }

      id = R.id.layout_weather_item2;
      View layoutWeatherItem2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeatherItem2 == null) {
        break missingId;
      }

      id = R.id.layout_weather_item3;
      View layoutWeatherItem3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeatherItem3 == null) {
        break missingId;
      }

      id = R.id.layout_weather_item4;
      View layoutWeatherItem4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeatherItem4 == null) {
        break missingId;
      }

      id = R.id.notification_root;
      LinearLayout notificationRoot = ViewBindings.findChildViewById(rootView, id);
      if (notificationRoot == null) {
        break missingId;
      }

      id = R.id.tv_cur_tem_unit;
      AppCompatTextView tvCurTemUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvCurTemUnit == null) {
        break missingId;
      }

      id = R.id.tv_cur_tem_value;
      AppCompatTextView tvCurTemValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCurTemValue == null) {
        break missingId;
      }

      id = R.id.tv_cur_weather;
      AppCompatTextView tvCurWeather = ViewBindings.findChildViewById(rootView, id);
      if (tvCurWeather == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_weather_range;
      AppCompatTextView tvWeatherRange = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherRange == null) {
        break missingId;
      }

      id = R.id.tv_weather_warnning;
      AppCompatTextView tvWeatherWarnning = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherWarnning == null) {
        break missingId;
      }

      id = R.id.weather_content;
      AppCompatTextView weatherContent = ViewBindings.findChildViewById(rootView, id);
      if (weatherContent == null) {
        break missingId;
      }
      return new ActivityWeatherPushBinding((LinearLayout) rootView, cardAlert, ivClose, ivCurWeather, layoutItem0, layoutItem1, layoutItem2, layoutWeatherItem0, layoutWeatherItem1, layoutWeatherItem2, layoutWeatherItem3, layoutWeatherItem4, notificationRoot, tvCurTemUnit, tvCurTemValue, tvCurWeather, tvTitle, tvWeatherRange, tvWeatherWarnning, weatherContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
