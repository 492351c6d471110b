package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import com.zaldatix.android.brivobex.widget.MenuItemView;

/**
 * View binding for layout activity_app_setting.
 */
public final class ActivityAppSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MenuItemView menuClearCache;

  @NonNull
  public final MenuItemView menuContact;

  @NonNull
  public final MenuItemView menuDayNight;

  @NonNull
  public final MenuItemView menuLanguage;

  @NonNull
  public final MenuItemView menuLocation;

  @NonNull
  public final MenuItemView menuLogout;

  @NonNull
  public final MenuItemView menuPreference;

  @NonNull
  public final MenuItemView menuAbout;

  @NonNull
  public final MenuItemView menuBlack;

  @NonNull
  public final MenuItemView menuBrowser;

  @NonNull
  public final MenuItemView menuFind;

  @NonNull
  public final MenuItemView menuNotificationSettings;

  @NonNull
  public final MenuItemView menuOfflineNews;

  @NonNull
  public final MenuItemView menuTopics;

  @NonNull
  public final MenuItemView menuUpdate;

  @NonNull
  public final MenuItemView menuWidget;

  public ActivityAppSettingBinding(@NonNull LinearLayout rootView,
      @NonNull MenuItemView menuClearCache,
      @NonNull MenuItemView menuContact,
      @NonNull MenuItemView menuDayNight,
      @NonNull MenuItemView menuLanguage,
      @NonNull MenuItemView menuLocation,
      @NonNull MenuItemView menuLogout,
      @NonNull MenuItemView menuPreference,
      @NonNull MenuItemView menuAbout,
      @NonNull MenuItemView menuBlack,
      @NonNull MenuItemView menuBrowser,
      @NonNull MenuItemView menuFind,
      @NonNull MenuItemView menuNotificationSettings,
      @NonNull MenuItemView menuOfflineNews,
      @NonNull MenuItemView menuTopics,
      @NonNull MenuItemView menuUpdate,
      @NonNull MenuItemView menuWidget) {
    this.rootView = rootView;
    this.menuClearCache = menuClearCache;
    this.menuContact = menuContact;
    this.menuDayNight = menuDayNight;
    this.menuLanguage = menuLanguage;
    this.menuLocation = menuLocation;
    this.menuLogout = menuLogout;
    this.menuPreference = menuPreference;
    this.menuAbout = menuAbout;
    this.menuBlack = menuBlack;
    this.menuBrowser = menuBrowser;
    this.menuFind = menuFind;
    this.menuNotificationSettings = menuNotificationSettings;
    this.menuOfflineNews = menuOfflineNews;
    this.menuTopics = menuTopics;
    this.menuUpdate = menuUpdate;
    this.menuWidget = menuWidget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_app_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSettingBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.menu_clear_cache;
      MenuItemView menuClearCache = ViewBindings.findChildViewById(rootView, id);
      if (menuClearCache == null) {
        break missingId;
      }

      id = R.id.menu_contact;
      MenuItemView menuContact = ViewBindings.findChildViewById(rootView, id);
      if (menuContact == null) {
        break missingId;
      }

      id = R.id.menu_day_night;
      MenuItemView menuDayNight = ViewBindings.findChildViewById(rootView, id);
      if (menuDayNight == null) {
        break missingId;
      }

      id = R.id.menu_language;
      MenuItemView menuLanguage = ViewBindings.findChildViewById(rootView, id);
      if (menuLanguage == null) {
        break missingId;
      }

      id = R.id.menu_location;
      MenuItemView menuLocation = ViewBindings.findChildViewById(rootView, id);
      if (menuLocation == null) {
        break missingId;
      }

      id = R.id.menu_logout;
      MenuItemView menuLogout = ViewBindings.findChildViewById(rootView, id);
      if (menuLogout == null) {
        break missingId;
      }

      id = R.id.menu_preference;
      MenuItemView menuPreference = ViewBindings.findChildViewById(rootView, id);
      if (menuPreference == null) {
        break missingId;
      }

      id = R.id.menu_about;
      MenuItemView menuAbout = ViewBindings.findChildViewById(rootView, id);
      if (menuAbout == null) {
        break missingId;
      }

      id = R.id.menu_black;
      MenuItemView menuBlack = ViewBindings.findChildViewById(rootView, id);
      if (menuBlack == null) {
        break missingId;
      }

      id = R.id.menu_browser;
      MenuItemView menuBrowser = ViewBindings.findChildViewById(rootView, id);
      if (menuBrowser == null) {
        break missingId;
      }

      id = R.id.menu_find;
      MenuItemView menuFind = ViewBindings.findChildViewById(rootView, id);
      if (menuFind == null) {
        break missingId;
      }

      id = R.id.menu_notification_settings;
      MenuItemView menuNotificationSettings = ViewBindings.findChildViewById(rootView, id);
      if (menuNotificationSettings == null) {
        break missingId;
      }

      id = R.id.menu_offline_news;
      MenuItemView menuOfflineNews = ViewBindings.findChildViewById(rootView, id);
      if (menuOfflineNews == null) {
        break missingId;
      }

      id = R.id.menu_topics;
      MenuItemView menuTopics = ViewBindings.findChildViewById(rootView, id);
      if (menuTopics == null) {
        break missingId;
      }

      id = R.id.menu_update;
      MenuItemView menuUpdate = ViewBindings.findChildViewById(rootView, id);
      if (menuUpdate == null) {
        break missingId;
      }

      id = R.id.menu_widget;
      MenuItemView menuWidget = ViewBindings.findChildViewById(rootView, id);
      if (menuWidget == null) {
        break missingId;
      }
      return new ActivityAppSettingBinding((LinearLayout) rootView, menuClearCache, menuContact, menuDayNight, menuLanguage, menuLocation, menuLogout, menuPreference, menuAbout, menuBlack, menuBrowser, menuFind, menuNotificationSettings, menuOfflineNews, menuTopics, menuUpdate, menuWidget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
