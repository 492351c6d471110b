package app.binding;


import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.card.MaterialCardView;
import com.zaldatix.android.brivobex.widget.TypeFaceFontView;

/**
 * Holds the views of a scrolling settings screen with eleven switches. There is no bind or inflate
 * here; callers must pass already-found views to the constructor.
 */
public final class SettingsSwitchesBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;


  /** Looked up by id switch_weather_alert (the same switch) when the binding is made by bind or inflate; null otherwise. */
  public SwitchCompat badWeatherSwitch;

  /** Looked up by id card_notification when the binding is made by bind or inflate; null otherwise. */
  public MaterialCardView cardNotification;

  /** Looked up by id cl_category_notification when the binding is made by bind or inflate; null otherwise. */
  public ConstraintLayout clCategoryNotification;

  /** Looked up by id switch_hot_trend (the same switch) when the binding is made by bind or inflate; null otherwise. */
  public SwitchCompat googleTrendSwitch;

  /** Looked up by id switch_history (the same switch) when the binding is made by bind or inflate; null otherwise. */
  public SwitchCompat historyTodaySwitch;

  /** Looked up by id notification_number when the binding is made by bind or inflate; null otherwise. */
  public TypeFaceFontView notificationNumber;

  /** Looked up by id switch_charging_report when the binding is made by bind or inflate; null otherwise. */
  public SwitchCompat switchChargingReport;

  /** Looked up by id switch_check_in when the binding is made by bind or inflate; null otherwise. */
  public SwitchCompat switchCheckIn;

  /** Looked up by id switch_daily_paper when the binding is made by bind or inflate; null otherwise. */
  public SwitchCompat switchDailyPaper;

  /** Looked up by id switch_disturb when the binding is made by bind or inflate; null otherwise. */
  public SwitchCompat switchDisturb;

  /** Looked up by id switch_history when the binding is made by bind or inflate; null otherwise. */
  public SwitchCompat switchHistory;

  /** Looked up by id switch_hot_trend when the binding is made by bind or inflate; null otherwise. */
  public SwitchCompat switchHotTrend;

  /** Looked up by id switch_notification when the binding is made by bind or inflate; null otherwise. */
  public SwitchCompat switchNotification;

  /** Looked up by id switch_sound when the binding is made by bind or inflate; null otherwise. */
  public SwitchCompat switchSound;

  /** Looked up by id switch_top_news when the binding is made by bind or inflate; null otherwise. */
  public SwitchCompat switchTopNews;

  /** Looked up by id switch_weather when the binding is made by bind or inflate; null otherwise. */
  public SwitchCompat switchWeather;

  /** Looked up by id switch_weather_alert when the binding is made by bind or inflate; null otherwise. */
  public SwitchCompat switchWeatherAlert;

  /** Looked up by id switch_top_news (the same switch) when the binding is made by bind or inflate; null otherwise. */
  public SwitchCompat topNewsSwitch;

  /** Looked up by id switch_weather (the same switch) when the binding is made by bind or inflate; null otherwise. */
  public SwitchCompat weatherSwitch;
  @NonNull
  public final MaterialCardView settingsCard;

  @NonNull
  public final ConstraintLayout settingsContainer;

  @NonNull
  public final TypeFaceFontView themeTypeFaceView;

  @NonNull
  public final SwitchCompat switchOne;

  @NonNull
  public final SwitchCompat switchTwo;

  @NonNull
  public final SwitchCompat switchThree;

  @NonNull
  public final SwitchCompat switchFour;

  @NonNull
  public final SwitchCompat switchFive;

  @NonNull
  public final SwitchCompat switchSix;

  @NonNull
  public final SwitchCompat switchSeven;

  @NonNull
  public final SwitchCompat switchEight;

  @NonNull
  public final SwitchCompat switchNine;

  @NonNull
  public final SwitchCompat switchTen;

  @NonNull
  public final SwitchCompat switchEleven;

  /**
   * Stores each view as given with no lookup or check. The many same-typed switch parameters are
   * positional, so swapping two compiles yet binds the wrong switch.
   */
  public SettingsSwitchesBinding(@NonNull ScrollView rootView,
      @NonNull MaterialCardView settingsCard, @NonNull ConstraintLayout settingsContainer,
      @NonNull TypeFaceFontView themeTypeFaceView, @NonNull SwitchCompat switchOne,
      @NonNull SwitchCompat switchTwo, @NonNull SwitchCompat switchThree,
      @NonNull SwitchCompat switchFour, @NonNull SwitchCompat switchFive,
      @NonNull SwitchCompat switchSix, @NonNull SwitchCompat switchSeven,
      @NonNull SwitchCompat switchEight, @NonNull SwitchCompat switchNine,
      @NonNull SwitchCompat switchTen, @NonNull SwitchCompat switchEleven) {
    this.rootView = rootView;
    this.settingsCard = settingsCard;
    this.settingsContainer = settingsContainer;
    this.themeTypeFaceView = themeTypeFaceView;
    this.switchOne = switchOne;
    this.switchTwo = switchTwo;
    this.switchThree = switchThree;
    this.switchFour = switchFour;
    this.switchFive = switchFive;
    this.switchSix = switchSix;
    this.switchSeven = switchSeven;
    this.switchEight = switchEight;
    this.switchNine = switchNine;
    this.switchTen = switchTen;
    this.switchEleven = switchEleven;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsSwitchesBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.settings_card;
      MaterialCardView v_settingsCard = ViewBindings.findChildViewById(rootView, id);
      if (v_settingsCard == null) {
        break missingId;
      }
      id = R.id.settings_container;
      ConstraintLayout v_settingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (v_settingsContainer == null) {
        break missingId;
      }
      id = R.id.theme_type_face_view;
      TypeFaceFontView v_themeTypeFaceView = ViewBindings.findChildViewById(rootView, id);
      if (v_themeTypeFaceView == null) {
        break missingId;
      }
      // switchOne to switchEleven are the named switches below, in the order of their names.
      id = R.id.switch_charging_report;
      SwitchCompat v_switchOne = ViewBindings.findChildViewById(rootView, id);
      if (v_switchOne == null) {
        break missingId;
      }
      id = R.id.switch_check_in;
      SwitchCompat v_switchTwo = ViewBindings.findChildViewById(rootView, id);
      if (v_switchTwo == null) {
        break missingId;
      }
      id = R.id.switch_daily_paper;
      SwitchCompat v_switchThree = ViewBindings.findChildViewById(rootView, id);
      if (v_switchThree == null) {
        break missingId;
      }
      id = R.id.switch_disturb;
      SwitchCompat v_switchFour = ViewBindings.findChildViewById(rootView, id);
      if (v_switchFour == null) {
        break missingId;
      }
      id = R.id.switch_history;
      SwitchCompat v_switchFive = ViewBindings.findChildViewById(rootView, id);
      if (v_switchFive == null) {
        break missingId;
      }
      id = R.id.switch_hot_trend;
      SwitchCompat v_switchSix = ViewBindings.findChildViewById(rootView, id);
      if (v_switchSix == null) {
        break missingId;
      }
      id = R.id.switch_notification;
      SwitchCompat v_switchSeven = ViewBindings.findChildViewById(rootView, id);
      if (v_switchSeven == null) {
        break missingId;
      }
      id = R.id.switch_sound;
      SwitchCompat v_switchEight = ViewBindings.findChildViewById(rootView, id);
      if (v_switchEight == null) {
        break missingId;
      }
      id = R.id.switch_top_news;
      SwitchCompat v_switchNine = ViewBindings.findChildViewById(rootView, id);
      if (v_switchNine == null) {
        break missingId;
      }
      id = R.id.switch_weather;
      SwitchCompat v_switchTen = ViewBindings.findChildViewById(rootView, id);
      if (v_switchTen == null) {
        break missingId;
      }
      id = R.id.switch_weather_alert;
      SwitchCompat v_switchEleven = ViewBindings.findChildViewById(rootView, id);
      if (v_switchEleven == null) {
        break missingId;
      }
      SettingsSwitchesBinding result = new SettingsSwitchesBinding((ScrollView) rootView, v_settingsCard, v_settingsContainer, v_themeTypeFaceView, v_switchOne, v_switchTwo, v_switchThree, v_switchFour, v_switchFive, v_switchSix, v_switchSeven, v_switchEight, v_switchNine, v_switchTen, v_switchEleven);
      result.badWeatherSwitch = ViewBindings.findChildViewById(rootView, R.id.switch_weather_alert);
      result.cardNotification = ViewBindings.findChildViewById(rootView, R.id.card_notification);
      result.clCategoryNotification = ViewBindings.findChildViewById(rootView, R.id.cl_category_notification);
      result.googleTrendSwitch = ViewBindings.findChildViewById(rootView, R.id.switch_hot_trend);
      result.historyTodaySwitch = ViewBindings.findChildViewById(rootView, R.id.switch_history);
      result.notificationNumber = ViewBindings.findChildViewById(rootView, R.id.notification_number);
      result.switchChargingReport = ViewBindings.findChildViewById(rootView, R.id.switch_charging_report);
      result.switchCheckIn = ViewBindings.findChildViewById(rootView, R.id.switch_check_in);
      result.switchDailyPaper = ViewBindings.findChildViewById(rootView, R.id.switch_daily_paper);
      result.switchDisturb = ViewBindings.findChildViewById(rootView, R.id.switch_disturb);
      result.switchHistory = ViewBindings.findChildViewById(rootView, R.id.switch_history);
      result.switchHotTrend = ViewBindings.findChildViewById(rootView, R.id.switch_hot_trend);
      result.switchNotification = ViewBindings.findChildViewById(rootView, R.id.switch_notification);
      result.switchSound = ViewBindings.findChildViewById(rootView, R.id.switch_sound);
      result.switchTopNews = ViewBindings.findChildViewById(rootView, R.id.switch_top_news);
      result.switchWeather = ViewBindings.findChildViewById(rootView, R.id.switch_weather);
      result.switchWeatherAlert = ViewBindings.findChildViewById(rootView, R.id.switch_weather_alert);
      result.topNewsSwitch = ViewBindings.findChildViewById(rootView, R.id.switch_top_news);
      result.weatherSwitch = ViewBindings.findChildViewById(rootView, R.id.switch_weather);
      return result;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SettingsSwitchesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    SettingsSwitchesBinding binding = bind(inflater.inflate(R.layout.settings_switches, parent, false));
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
