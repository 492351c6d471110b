package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout splash.
 */
public final class SplashBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View firstItem;

  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final AppCompatImageView icWeather;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llNews1;

  @NonNull
  public final LinearLayout llNews2;

  @NonNull
  public final LinearLayout llNews3;

  @NonNull
  public final LinearLayout llWeather;

  @NonNull
  public final ProgressBar loadBar;

  @NonNull
  public final AppCompatTextView privacyService;

  @NonNull
  public final View secondItem;

  @NonNull
  public final AppCompatTextView secondText;

  @NonNull
  public final View thirdItem;

  @NonNull
  public final AppCompatTextView thirdText;

  @NonNull
  public final AppCompatTextView tvCity;

  @NonNull
  public final AppCompatTextView tvTemp;

  @NonNull
  public final AppCompatTextView tvTempUnit;

  @NonNull
  public final View vLine;

  @NonNull
  public final AppCompatImageView weatherIcon;

  @NonNull
  public final AppCompatTextView weatherText;

  @NonNull
  public final ConstraintLayout clWeatherInner;

  @NonNull
  public final AppCompatTextView tvMonth;

  @NonNull
  public final AppCompatTextView tvDay;

  @NonNull
  public final AppCompatTextView tvLoading;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatImageView loadingAdIcon;

  @NonNull
  public final AppCompatTextView loadingAdText;

  @NonNull
  public final AppCompatTextView loadingAdTitle;

  @NonNull
  public final AppCompatTextView loadingAdContent;

  @NonNull
  public final FrameLayout loadingAdMedia;

  @NonNull
  public final AppCompatTextView loadingAdAction;

  public SplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull View firstItem,
      @NonNull AppCompatTextView firstText,
      @NonNull AppCompatImageView icWeather,
      @NonNull LinearLayout llDate,
      @NonNull LinearLayout llNews1,
      @NonNull LinearLayout llNews2,
      @NonNull LinearLayout llNews3,
      @NonNull LinearLayout llWeather,
      @NonNull ProgressBar loadBar,
      @NonNull AppCompatTextView privacyService,
      @NonNull View secondItem,
      @NonNull AppCompatTextView secondText,
      @NonNull View thirdItem,
      @NonNull AppCompatTextView thirdText,
      @NonNull AppCompatTextView tvCity,
      @NonNull AppCompatTextView tvTemp,
      @NonNull AppCompatTextView tvTempUnit,
      @NonNull View vLine,
      @NonNull AppCompatImageView weatherIcon,
      @NonNull AppCompatTextView weatherText,
      @NonNull ConstraintLayout clWeatherInner,
      @NonNull AppCompatTextView tvMonth,
      @NonNull AppCompatTextView tvDay,
      @NonNull AppCompatTextView tvLoading,
      @NonNull AppCompatImageView ivLogo,
      @NonNull AppCompatImageView loadingAdIcon,
      @NonNull AppCompatTextView loadingAdText,
      @NonNull AppCompatTextView loadingAdTitle,
      @NonNull AppCompatTextView loadingAdContent,
      @NonNull FrameLayout loadingAdMedia,
      @NonNull AppCompatTextView loadingAdAction) {
    this.rootView = rootView;
    this.firstItem = firstItem;
    this.firstText = firstText;
    this.icWeather = icWeather;
    this.llDate = llDate;
    this.llNews1 = llNews1;
    this.llNews2 = llNews2;
    this.llNews3 = llNews3;
    this.llWeather = llWeather;
    this.loadBar = loadBar;
    this.privacyService = privacyService;
    this.secondItem = secondItem;
    this.secondText = secondText;
    this.thirdItem = thirdItem;
    this.thirdText = thirdText;
    this.tvCity = tvCity;
    this.tvTemp = tvTemp;
    this.tvTempUnit = tvTempUnit;
    this.vLine = vLine;
    this.weatherIcon = weatherIcon;
    this.weatherText = weatherText;
    this.clWeatherInner = clWeatherInner;
    this.tvMonth = tvMonth;
    this.tvDay = tvDay;
    this.tvLoading = tvLoading;
    this.ivLogo = ivLogo;
    this.loadingAdIcon = loadingAdIcon;
    this.loadingAdText = loadingAdText;
    this.loadingAdTitle = loadingAdTitle;
    this.loadingAdContent = loadingAdContent;
    this.loadingAdMedia = loadingAdMedia;
    this.loadingAdAction = loadingAdAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.splash, null, false);
    return bind(root);
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.first_item;
      View firstItem = ViewBindings.findChildViewById(rootView, id);
      if (firstItem == null) {
        break missingId;
      }

      id = R.id.first_text;
      AppCompatTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.ic_weather;
      AppCompatImageView icWeather = ViewBindings.findChildViewById(rootView, id);
      if (icWeather == null) {
        break missingId;
      }

      id = R.id.ll_date;
      LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.ll_news_1;
      LinearLayout llNews1 = ViewBindings.findChildViewById(rootView, id);
      if (llNews1 == null) {
        break missingId;
      }

      id = R.id.ll_news_2;
      LinearLayout llNews2 = ViewBindings.findChildViewById(rootView, id);
      if (llNews2 == null) {
        break missingId;
      }

      id = R.id.ll_news_3;
      LinearLayout llNews3 = ViewBindings.findChildViewById(rootView, id);
      if (llNews3 == null) {
        break missingId;
      }

      id = R.id.ll_weather;
      LinearLayout llWeather = ViewBindings.findChildViewById(rootView, id);
      if (llWeather == null) {
        break missingId;
      }

      id = R.id.load_bar;
      ProgressBar loadBar = ViewBindings.findChildViewById(rootView, id);
      if (loadBar == null) {
        break missingId;
      }

      id = R.id.privacy_service;
      AppCompatTextView privacyService = ViewBindings.findChildViewById(rootView, id);
      if (privacyService == null) {
        break missingId;
      }

      id = R.id.second_item;
      View secondItem = ViewBindings.findChildViewById(rootView, id);
      if (secondItem == null) {
        break missingId;
      }

      id = R.id.second_text;
      AppCompatTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.third_item;
      View thirdItem = ViewBindings.findChildViewById(rootView, id);
      if (thirdItem == null) {
        break missingId;
      }

      id = R.id.third_text;
      AppCompatTextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.tv_city;
      AppCompatTextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_temp;
      AppCompatTextView tvTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp == null) {
        break missingId;
      }

      id = R.id.tv_temp_unit;
      AppCompatTextView tvTempUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTempUnit == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.weather_icon;
      AppCompatImageView weatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (weatherIcon == null) {
        break missingId;
      }

      id = R.id.weather_text;
      AppCompatTextView weatherText = ViewBindings.findChildViewById(rootView, id);
      if (weatherText == null) {
        break missingId;
      }
      id = R.id.cl_weather_inner;
      ConstraintLayout clWeatherInner = ViewBindings.findChildViewById(rootView, id);
      if (clWeatherInner == null) {
        break missingId;
      }

      id = R.id.tv_month;
      AppCompatTextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_day;
      AppCompatTextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      AppCompatTextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.loading_ad_icon;
      AppCompatImageView loadingAdIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingAdIcon == null) {
        break missingId;
      }

      id = R.id.loading_ad_text;
      AppCompatTextView loadingAdText = ViewBindings.findChildViewById(rootView, id);
      if (loadingAdText == null) {
        break missingId;
      }

      id = R.id.loading_ad_title;
      AppCompatTextView loadingAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (loadingAdTitle == null) {
        break missingId;
      }

      id = R.id.loading_ad_content;
      AppCompatTextView loadingAdContent = ViewBindings.findChildViewById(rootView, id);
      if (loadingAdContent == null) {
        break missingId;
      }

      id = R.id.loading_ad_media;
      FrameLayout loadingAdMedia = ViewBindings.findChildViewById(rootView, id);
      if (loadingAdMedia == null) {
        break missingId;
      }

      id = R.id.loading_ad_action;
      AppCompatTextView loadingAdAction = ViewBindings.findChildViewById(rootView, id);
      if (loadingAdAction == null) {
        break missingId;
      }

      return new SplashBinding((ConstraintLayout) rootView, firstItem, firstText, icWeather, llDate, llNews1, llNews2, llNews3, llWeather, loadBar, privacyService, secondItem, secondText, thirdItem, thirdText, tvCity, tvTemp, tvTempUnit, vLine, weatherIcon, weatherText, clWeatherInner, tvMonth, tvDay, tvLoading, ivLogo, loadingAdIcon, loadingAdText, loadingAdTitle, loadingAdContent, loadingAdMedia, loadingAdAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
