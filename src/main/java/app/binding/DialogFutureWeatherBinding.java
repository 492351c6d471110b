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
 * View binding for layout dialog_future_weather.
 */
public final class DialogFutureWeatherBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView actionClose;

  @NonNull
  public final MaterialCardView cardAlert;

  @NonNull
  public final AppCompatImageView ivCurWeather;

  @NonNull
  public final ItemWeatherBinding layoutWeatherItem0;

  @NonNull
  public final ItemWeatherBinding layoutWeatherItem1;

  @NonNull
  public final ItemWeatherBinding layoutWeatherItem2;

  @NonNull
  public final ItemWeatherBinding layoutWeatherItem3;

  @NonNull
  public final ItemWeatherBinding layoutWeatherItem4;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final AppCompatTextView tvCurTemUnit;

  @NonNull
  public final AppCompatTextView tvCurTemValue;

  @NonNull
  public final AppCompatTextView tvCurWeather;

  @NonNull
  public final AppCompatTextView tvLocation;

  @NonNull
  public final AppCompatTextView tvWeatherRange;

  @NonNull
  public final AppCompatTextView tvWeatherWarnning;

  public DialogFutureWeatherBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView actionClose,
      @NonNull MaterialCardView cardAlert,
      @NonNull AppCompatImageView ivCurWeather,
      @NonNull View layoutWeatherItem0,
      @NonNull View layoutWeatherItem1,
      @NonNull View layoutWeatherItem2,
      @NonNull View layoutWeatherItem3,
      @NonNull View layoutWeatherItem4,
      @NonNull LinearLayout llContent,
      @NonNull AppCompatTextView tvCurTemUnit,
      @NonNull AppCompatTextView tvCurTemValue,
      @NonNull AppCompatTextView tvCurWeather,
      @NonNull AppCompatTextView tvLocation,
      @NonNull AppCompatTextView tvWeatherRange,
      @NonNull AppCompatTextView tvWeatherWarnning) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.cardAlert = cardAlert;
    this.ivCurWeather = ivCurWeather;
    this.layoutWeatherItem0 = ItemWeatherBinding.bind(layoutWeatherItem0);
    this.layoutWeatherItem1 = ItemWeatherBinding.bind(layoutWeatherItem1);
    this.layoutWeatherItem2 = ItemWeatherBinding.bind(layoutWeatherItem2);
    this.layoutWeatherItem3 = ItemWeatherBinding.bind(layoutWeatherItem3);
    this.layoutWeatherItem4 = ItemWeatherBinding.bind(layoutWeatherItem4);
    this.llContent = llContent;
    this.tvCurTemUnit = tvCurTemUnit;
    this.tvCurTemValue = tvCurTemValue;
    this.tvCurWeather = tvCurWeather;
    this.tvLocation = tvLocation;
    this.tvWeatherRange = tvWeatherRange;
    this.tvWeatherWarnning = tvWeatherWarnning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFutureWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.dialog_future_weather, null, false);
    return bind(root);
  }

  @NonNull
  public static DialogFutureWeatherBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.action_close;
      AppCompatImageView actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }

      id = R.id.card_alert;
      MaterialCardView cardAlert = ViewBindings.findChildViewById(rootView, id);
      if (cardAlert == null) {
        break missingId;
      }

      id = R.id.iv_cur_weather;
      AppCompatImageView ivCurWeather = ViewBindings.findChildViewById(rootView, id);
      if (ivCurWeather == null) {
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

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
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

      id = R.id.tv_location;
      AppCompatTextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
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
      return new DialogFutureWeatherBinding((LinearLayout) rootView, actionClose, cardAlert, ivCurWeather, layoutWeatherItem0, layoutWeatherItem1, layoutWeatherItem2, layoutWeatherItem3, layoutWeatherItem4, llContent, tvCurTemUnit, tvCurTemValue, tvCurWeather, tvLocation, tvWeatherRange, tvWeatherWarnning);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
