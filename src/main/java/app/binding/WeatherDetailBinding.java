/*
 * Binds the weather_detail layout, a ConstraintLayout root holding fifty-two required views and
 * two optional ones. inflate creates the tree and passes it to bind. bind looks up every required
 * view in a fixed order and throws naming the first one absent. The constructor stores those views
 * and then looks up temp_unit_1 and tv_city_name, either of which may be null. alertLayout can
 * also be reached as weatherAlert. The single-argument inflate is the three-argument one called
 * with no parent and no attaching.
 */
package app.binding;

import com.zaldatix.android.brivobex.R;


import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.zaldatix.android.brivobex.ui.ad.BannerAdContainer;
import com.zaldatix.android.brivobex.weather.widget.CqiView;
import com.zaldatix.android.brivobex.weather.widget.DayWeatherView;
import com.zaldatix.android.brivobex.weather.widget.HourWeatherView;
import com.zaldatix.android.brivobex.weather.widget.WeatherItem;
import com.zaldatix.android.brivobex.widget.VipGuideView;

/**
 * Every field is public. The final ones are set once in the constructor, while tvCityName and
 * tempUnit1 are plain fields that callers may overwrite.
 */
public final class WeatherDetailBinding implements ViewBinding {
    /**
     * The same object bind received as rootView, cast to ConstraintLayout; getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

  /** Looked up by id tv_city_name when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView tvCityName;
    /**
     * The first view bind checks. If it is missing, no other lookup runs and the exception names
     * avatar_image.
     */
    @NonNull
    public final AppCompatImageView avatarImage;
    @NonNull
    public final ConstraintLayout contentLayout;
    /**
     * Divider fields typed as plain View accept any view class, so bind checks only that the id is
     * present.
     */
    @NonNull
    public final View headerDivider;
    @NonNull
    public final View footerDivider;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    /**
     * A layout without banner_ad_container cannot be bound at all, because bind treats it like
     * every other required view.
     */
    @NonNull
    public final BannerAdContainer bannerAdContainer;
    @NonNull
    public final ConstraintLayout summaryLayout;
    @NonNull
    public final View summaryDivider;
    /**
     * Typed as the library's ConsecutiveScrollerLayout. A view of another class under
     * scroller_layout makes bind throw ClassCastException instead of the missing-view exception.
     */
    @NonNull
    public final ConsecutiveScrollerLayout scrollerLayout;
    @NonNull
    public final CqiView cqiView;
    @NonNull
    public final DayWeatherView dayWeatherView;
    @NonNull
    public final View dayDivider;
    @NonNull
    public final LinearLayout dayLayout;
    @NonNull
    public final HourWeatherView hourWeatherView;
    @NonNull
    public final TextView hourTitleText;
    @NonNull
    public final View hourDivider;
    @NonNull
    public final AppCompatImageView hourIcon;
    @NonNull
    public final LinearLayout hourLayout;
    /**
     * Same object as weatherAlert, because both are set from the one alertLayout argument.
     */
    @NonNull
    public final LinearLayout alertLayout;
    /** The weather alert block (the alert layout, shown only while an alert is stored). */
    public final LinearLayout weatherAlert;
    @NonNull
    public final View alertDivider;
    @NonNull
    public final RecyclerView forecastList;
    @NonNull
    public final LinearLayout forecastLayout;
    @NonNull
    public final TextView forecastTitleText;
    @NonNull
    public final TextView forecastValueText;
    @NonNull
    public final TextView windText;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextView humidityText;
    @NonNull
    public final TextView pressureText;
    @NonNull
    public final TextView visibilityText;
    @NonNull
    public final SwitchCompat unitSwitch;
    @NonNull
    public final ConstraintLayout vipLayout;
    @NonNull
    public final TextView vipTitleText;
    @NonNull
    public final TextView vipSubtitleText;
    @NonNull
    public final TextView uvText;
    @NonNull
    public final TextView sunriseText;
    @NonNull
    public final TextView sunsetText;
    @NonNull
    public final TextView moonText;
    @NonNull
    public final TextView airText;
    @NonNull
    public final VipGuideView vipGuideView;
    @NonNull
    public final View itemDivider1;
    @NonNull
    public final View itemDivider2;
    @NonNull
    public final WeatherItem weatherItem1;
    /**
     * weatherItem1 to weatherItem6 are six separate required lookups. itemContainer comes between
     * the first and the second in bind's order, so a missing container is reported before a
     * missing weather_item2.
     */
    @NonNull
    public final FrameLayout itemContainer;
    @NonNull
    public final WeatherItem weatherItem2;
    @NonNull
    public final WeatherItem weatherItem3;
    @NonNull
    public final WeatherItem weatherItem4;
    @NonNull
    public final WeatherItem weatherItem5;
    @NonNull
    public final WeatherItem weatherItem6;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final View footerDivider2;
    /**
     * The last required lookup in bind. When it is reached, every other required view has already
     * been found.
     */
    @NonNull
    public final TextView updateTimeText;

  /** Looked up by id temp_unit_1; null when the layout lacks it. */
  public AppCompatTextView tempUnit1;

    /**
     * Takes the fifty-two required views in the same order bind looks them up, and does no
     * checking of its own. A caller building the binding directly must therefore pass views from
     * one tree. The two optional lookups at the end search under the rootLayout argument.
     */
    public WeatherDetailBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatImageView avatarImage,
                                @NonNull ConstraintLayout contentLayout, @NonNull View headerDivider,
                                @NonNull View footerDivider, @NonNull TextView titleText, @NonNull TextView subtitleText,
                                @NonNull BannerAdContainer bannerAdContainer, @NonNull ConstraintLayout summaryLayout,
                                @NonNull View summaryDivider, @NonNull ConsecutiveScrollerLayout scrollerLayout,
                                @NonNull CqiView cqiView, @NonNull DayWeatherView dayWeatherView,
                                @NonNull View dayDivider, @NonNull LinearLayout dayLayout,
                                @NonNull HourWeatherView hourWeatherView, @NonNull TextView hourTitleText,
                                @NonNull View hourDivider, @NonNull AppCompatImageView hourIcon,
                                @NonNull LinearLayout hourLayout, @NonNull LinearLayout alertLayout,
                                @NonNull View alertDivider, @NonNull RecyclerView forecastList,
                                @NonNull LinearLayout forecastLayout, @NonNull TextView forecastTitleText,
                                @NonNull TextView forecastValueText, @NonNull TextView windText,
                                @NonNull NestedScrollView scrollView, @NonNull TextView humidityText,
                                @NonNull TextView pressureText, @NonNull TextView visibilityText,
                                @NonNull SwitchCompat unitSwitch, @NonNull ConstraintLayout vipLayout,
                                @NonNull TextView vipTitleText, @NonNull TextView vipSubtitleText,
                                @NonNull TextView uvText, @NonNull TextView sunriseText,
                                @NonNull TextView sunsetText, @NonNull TextView moonText,
                                @NonNull TextView airText, @NonNull VipGuideView vipGuideView,
                                @NonNull View itemDivider1, @NonNull View itemDivider2,
                                @NonNull WeatherItem weatherItem1, @NonNull FrameLayout itemContainer,
                                @NonNull WeatherItem weatherItem2, @NonNull WeatherItem weatherItem3,
                                @NonNull WeatherItem weatherItem4, @NonNull WeatherItem weatherItem5,
                                @NonNull WeatherItem weatherItem6, @NonNull TextView footerText,
                                @NonNull View footerDivider2, @NonNull TextView updateTimeText) {
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.contentLayout = contentLayout;
        this.headerDivider = headerDivider;
        this.footerDivider = footerDivider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.bannerAdContainer = bannerAdContainer;
        this.summaryLayout = summaryLayout;
        this.summaryDivider = summaryDivider;
        this.scrollerLayout = scrollerLayout;
        this.cqiView = cqiView;
        this.dayWeatherView = dayWeatherView;
        this.dayDivider = dayDivider;
        this.dayLayout = dayLayout;
        this.hourWeatherView = hourWeatherView;
        this.hourTitleText = hourTitleText;
        this.hourDivider = hourDivider;
        this.hourIcon = hourIcon;
        this.hourLayout = hourLayout;
        this.alertLayout = alertLayout;
        // weatherAlert refers to the same view as alertLayout, so a change made through either
        // name acts on that one view.
        this.weatherAlert = alertLayout;
        this.alertDivider = alertDivider;
        this.forecastList = forecastList;
        this.forecastLayout = forecastLayout;
        this.forecastTitleText = forecastTitleText;
        this.forecastValueText = forecastValueText;
        this.windText = windText;
        this.scrollView = scrollView;
        this.humidityText = humidityText;
        this.pressureText = pressureText;
        this.visibilityText = visibilityText;
        this.unitSwitch = unitSwitch;
        this.vipLayout = vipLayout;
        this.vipTitleText = vipTitleText;
        this.vipSubtitleText = vipSubtitleText;
        this.uvText = uvText;
        this.sunriseText = sunriseText;
        this.sunsetText = sunsetText;
        this.moonText = moonText;
        this.airText = airText;
        this.vipGuideView = vipGuideView;
        this.itemDivider1 = itemDivider1;
        this.itemDivider2 = itemDivider2;
        this.weatherItem1 = weatherItem1;
        this.itemContainer = itemContainer;
        this.weatherItem2 = weatherItem2;
        this.weatherItem3 = weatherItem3;
        this.weatherItem4 = weatherItem4;
        this.weatherItem5 = weatherItem5;
        this.weatherItem6 = weatherItem6;
        this.footerText = footerText;
        this.footerDivider2 = footerDivider2;
        this.updateTimeText = updateTimeText;
    // The optional lookups run last, after every final field is set. Each returns null when the id
    // is not found under the root, and no exception is thrown.
    this.tempUnit1 = ViewBindings.findChildViewById(rootLayout, R.id.temp_unit_1);
      // This runs for every construction, including direct constructor calls, so a binding a
      // caller builds directly also gets this view when the root contains it.
      this.tvCityName = ViewBindings.findChildViewById(rootLayout, R.id.tv_city_name);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

  /**
   * Needs a tree inflated from weather_detail, or one with the same ids under a ConstraintLayout
   * root. It only reads the tree and never attaches it anywhere.
   */
  @NonNull
  public static WeatherDetailBinding bind(@NonNull android.view.View rootView) {
    // id holds the id of the lookup in progress, so after a break it names exactly the view that
    // came back null.
    int id;
    // Every lookup follows the same pattern: set id, search under the root, break on null.
    // Example: if avatar_image and content_layout are present but header_divider is absent, the
    // block ends on the third lookup with id equal to R.id.header_divider, and none of the
    // remaining forty-nine lookups run.
    missingId: {
      id = R.id.avatar_image;
      // Each result is cast at its assignment to the declared type, so a view of another class
      // under the id throws ClassCastException rather than breaking out of the block.
      AppCompatImageView v_avatarImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      // break leaves the labelled block, skips the constructor call and falls through to the code
      // that builds the message.
      if (v_avatarImage == null) {
        break missingId;
      }
      id = R.id.content_layout;
      ConstraintLayout v_contentLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (v_contentLayout == null) {
        break missingId;
      }
      id = R.id.header_divider;
      View v_headerDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (v_headerDivider == null) {
        break missingId;
      }
      id = R.id.footer_divider;
      View v_footerDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (v_footerDivider == null) {
        break missingId;
      }
      id = R.id.title_text;
      TextView v_titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (v_titleText == null) {
        break missingId;
      }
      id = R.id.subtitle_text;
      TextView v_subtitleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (v_subtitleText == null) {
        break missingId;
      }
      id = R.id.banner_ad_container;
      BannerAdContainer v_bannerAdContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (v_bannerAdContainer == null) {
        break missingId;
      }
      id = R.id.summary_layout;
      ConstraintLayout v_summaryLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (v_summaryLayout == null) {
        break missingId;
      }
      id = R.id.summary_divider;
      View v_summaryDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (v_summaryDivider == null) {
        break missingId;
      }
      id = R.id.scroller_layout;
      ConsecutiveScrollerLayout v_scrollerLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (v_scrollerLayout == null) {
        break missingId;
      }
      id = R.id.cqi_view;
      CqiView v_cqiView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (v_cqiView == null) {
        break missingId;
      }
      id = R.id.day_weather_view;
      DayWeatherView v_dayWeatherView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (v_dayWeatherView == null) {
        break missingId;
      }
      id = R.id.day_divider;
      View v_dayDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (v_dayDivider == null) {
        break missingId;
      }
      id = R.id.day_layout;
      LinearLayout v_dayLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (v_dayLayout == null) {
        break missingId;
      }
      // The hour views are checked in the order hour_weather_view, hour_title_text, hour_divider,
      // hour_icon, hour_layout, so when several are missing only the first in that order is
      // reported.
      id = R.id.hour_weather_view;
      HourWeatherView v_hourWeatherView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (v_hourWeatherView == null) {
        break missingId;
      }
      id = R.id.hour_title_text;
      TextView v_hourTitleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (v_hourTitleText == null) {
        break missingId;
      }
      id = R.id.hour_divider;
      View v_hourDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (v_hourDivider == null) {
        break missingId;
      }
      id = R.id.hour_icon;
      AppCompatImageView v_hourIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (v_hourIcon == null) {
        break missingId;
      }
      id = R.id.hour_layout;
      LinearLayout v_hourLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (v_hourLayout == null) {
        break missingId;
      }
      // alert_layout is required here even though the binding also exposes it as weatherAlert. A
      // layout without it cannot be bound.
      id = R.id.alert_layout;
      LinearLayout v_alertLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (v_alertLayout == null) {
        break missingId;
      }
      id = R.id.alert_divider;
      View v_alertDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (v_alertDivider == null) {
        break missingId;
      }
      // forecast_list is looked up before forecast_layout. The lookup order follows the
      // constructor parameters, not necessarily how the views are nested.
      id = R.id.forecast_list;
      RecyclerView v_forecastList = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (v_forecastList == null) {
        break missingId;
      }
      id = R.id.forecast_layout;
      LinearLayout v_forecastLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (v_forecastLayout == null) {
        break missingId;
      }
      id = R.id.forecast_title_text;
      TextView v_forecastTitleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (v_forecastTitleText == null) {
        break missingId;
      }
      id = R.id.forecast_value_text;
      TextView v_forecastValueText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (v_forecastValueText == null) {
        break missingId;
      }
      id = R.id.wind_text;
      TextView v_windText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (v_windText == null) {
        break missingId;
      }
      // Like the rest, scroll_view is searched for under the root, so it may sit at any depth
      // below it.
      id = R.id.scroll_view;
      NestedScrollView v_scrollView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (v_scrollView == null) {
        break missingId;
      }
      id = R.id.humidity_text;
      TextView v_humidityText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (v_humidityText == null) {
        break missingId;
      }
      id = R.id.pressure_text;
      TextView v_pressureText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (v_pressureText == null) {
        break missingId;
      }
      id = R.id.visibility_text;
      TextView v_visibilityText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (v_visibilityText == null) {
        break missingId;
      }
      // unit_switch is typed SwitchCompat, so a platform Switch under this id fails the cast at
      // this assignment.
      id = R.id.unit_switch;
      SwitchCompat v_unitSwitch = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (v_unitSwitch == null) {
        break missingId;
      }
      id = R.id.vip_layout;
      ConstraintLayout v_vipLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (v_vipLayout == null) {
        break missingId;
      }
      id = R.id.vip_title_text;
      TextView v_vipTitleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (v_vipTitleText == null) {
        break missingId;
      }
      id = R.id.vip_subtitle_text;
      TextView v_vipSubtitleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (v_vipSubtitleText == null) {
        break missingId;
      }
      id = R.id.uv_text;
      TextView v_uvText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (v_uvText == null) {
        break missingId;
      }
      // sunrise_text, sunset_text, moon_text and air_text are independent lookups. If several are
      // missing, only the earliest in this order is named.
      id = R.id.sunrise_text;
      TextView v_sunriseText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (v_sunriseText == null) {
        break missingId;
      }
      id = R.id.sunset_text;
      TextView v_sunsetText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (v_sunsetText == null) {
        break missingId;
      }
      id = R.id.moon_text;
      TextView v_moonText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (v_moonText == null) {
        break missingId;
      }
      id = R.id.air_text;
      TextView v_airText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (v_airText == null) {
        break missingId;
      }
      // A view hidden with GONE still counts as found, because findViewById ignores visibility.
      // Every required view must exist but need not be visible.
      id = R.id.vip_guide_view;
      VipGuideView v_vipGuideView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (v_vipGuideView == null) {
        break missingId;
      }
      id = R.id.item_divider1;
      View v_itemDivider1 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (v_itemDivider1 == null) {
        break missingId;
      }
      id = R.id.item_divider2;
      View v_itemDivider2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (v_itemDivider2 == null) {
        break missingId;
      }
      // weather_item1 through weather_item6 are looked up one by one, with item_container between
      // the first and the second, matching the constructor's parameter order.
      id = R.id.weather_item1;
      WeatherItem v_weatherItem1 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (v_weatherItem1 == null) {
        break missingId;
      }
      id = R.id.item_container;
      FrameLayout v_itemContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (v_itemContainer == null) {
        break missingId;
      }
      id = R.id.weather_item2;
      WeatherItem v_weatherItem2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (v_weatherItem2 == null) {
        break missingId;
      }
      id = R.id.weather_item3;
      WeatherItem v_weatherItem3 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (v_weatherItem3 == null) {
        break missingId;
      }
      id = R.id.weather_item4;
      WeatherItem v_weatherItem4 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (v_weatherItem4 == null) {
        break missingId;
      }
      id = R.id.weather_item5;
      WeatherItem v_weatherItem5 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (v_weatherItem5 == null) {
        break missingId;
      }
      id = R.id.weather_item6;
      WeatherItem v_weatherItem6 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (v_weatherItem6 == null) {
        break missingId;
      }
      id = R.id.footer_text;
      TextView v_footerText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (v_footerText == null) {
        break missingId;
      }
      // footer_divider and footer_divider2 are distinct ids with distinct fields. A layout that
      // contains only one of them fails at the other's lookup.
      id = R.id.footer_divider2;
      View v_footerDivider2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (v_footerDivider2 == null) {
        break missingId;
      }
      id = R.id.update_time_text;
      TextView v_updateTimeText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (v_updateTimeText == null) {
        break missingId;
      }
      // The arguments follow the constructor's parameter order exactly. Many of them share a type
      // such as TextView or View, so swapping two would still compile but put the wrong views in
      // fields. The root cast throws ClassCastException unless the root is a ConstraintLayout.
      return new WeatherDetailBinding((ConstraintLayout) rootView, v_avatarImage, v_contentLayout, v_headerDivider, v_footerDivider, v_titleText, v_subtitleText, v_bannerAdContainer, v_summaryLayout, v_summaryDivider, v_scrollerLayout, v_cqiView, v_dayWeatherView, v_dayDivider, v_dayLayout, v_hourWeatherView, v_hourTitleText, v_hourDivider, v_hourIcon, v_hourLayout, v_alertLayout, v_alertDivider, v_forecastList, v_forecastLayout, v_forecastTitleText, v_forecastValueText, v_windText, v_scrollView, v_humidityText, v_pressureText, v_visibilityText, v_unitSwitch, v_vipLayout, v_vipTitleText, v_vipSubtitleText, v_uvText, v_sunriseText, v_sunsetText, v_moonText, v_airText, v_vipGuideView, v_itemDivider1, v_itemDivider2, v_weatherItem1, v_itemContainer, v_weatherItem2, v_weatherItem3, v_weatherItem4, v_weatherItem5, v_weatherItem6, v_footerText, v_footerDivider2, v_updateTimeText);
    }
    // This is reached only through a break. getResourceName returns the package:type/entry form,
    // so a missing hour_icon yields a message ending in id/hour_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Unlike CoverCardBinding.inflate, this attaches before binding: with attachToParent true the
   * root is added to parent first, so if bind then throws, the unbound root stays in parent.
   */
  @NonNull
  public static WeatherDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's LayoutParams from parent
    // while the attaching is left to the next step.
    android.view.View root = inflater.inflate(R.layout.weather_detail, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    // bind searches the whole tree, and the returned binding's root is the same view that was
    // added to parent.
    return bind(root);
  }

  /**
   * Inflates with no parent and no attaching, so no LayoutParams are built from the root's layout_
   * attributes until a caller adds the root with params of its own.
   */
  @NonNull
  public static WeatherDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
