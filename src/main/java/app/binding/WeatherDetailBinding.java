package app.binding;


import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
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
 * Binding for the weather detail screen; it holds every view the screen needs, all required and
 * stored exactly as passed, with no lookup or checks of its own.
 */
public final class WeatherDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

  /** Looked up by id tv_city_name when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView tvCityName;
    @NonNull
    public final AppCompatImageView avatarImage;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final View headerDivider;
    @NonNull
    public final View footerDivider;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final BannerAdContainer bannerAdContainer;
    @NonNull
    public final ConstraintLayout summaryLayout;
    @NonNull
    public final View summaryDivider;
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
    @NonNull
    public final LinearLayout alertLayout;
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
    @NonNull
    public final TextView updateTimeText;

    /**
     * The order of the arguments does not follow the grouping of the fields: itemContainer sits
     * between weatherItem1 and weatherItem2, and the dividers come before the items they separate.
     * Most parameters share a type, such as TextView, View, LinearLayout or WeatherItem, so two
     * swapped arguments still compile and only show up as the wrong view at runtime. Callers must
     * match the names one by one.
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
        // Each field is assigned straight from the parameter of the same name; nothing is copied
        // or checked for null beyond the annotations, so a wrong argument passes through
        // unnoticed.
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
    }

    /**
     * The root is the outer constraint layout, not the scroll view or the scroller layout inside
     * it.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
