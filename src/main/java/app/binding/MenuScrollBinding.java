package app.binding;


import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import com.zaldatix.android.brivobex.widget.MenuItemView;

/**
 * Binding for sixteen menu items plus a scrollView field, separate from the ScrollView root.
 */
public final class MenuScrollBinding implements ViewBinding {

  @NonNull public final ScrollView rootView;


  /** Looked up by id menu_about when the binding is made by bind or inflate; null otherwise. */
  public View menuAbout;

  /** Looked up by id menu_browser when the binding is made by bind or inflate; null otherwise. */
  public View menuBrowser;

  /** Looked up by id menu_clear_cache when the binding is made by bind or inflate; null otherwise. */
  public MenuItemView menuClearCache;

  /** Looked up by id menu_contact when the binding is made by bind or inflate; null otherwise. */
  public MenuItemView menuContact;

  /** Looked up by id menu_day_night when the binding is made by bind or inflate; null otherwise. */
  public MenuItemView menuDayNight;

  /** Looked up by id menu_find when the binding is made by bind or inflate; null otherwise. */
  public View menuFind;

  /** Looked up by id menu_follow_city when the binding is made by bind or inflate; null otherwise. */
  public View menuFollowCity;

  /** Looked up by id menu_location when the binding is made by bind or inflate; null otherwise. */
  public MenuItemView menuLocation;

  /** Looked up by id menu_logout when the binding is made by bind or inflate; null otherwise. */
  public View menuLogout;

  /** Looked up by id menu_my_content when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView menuMyContent;

  /** Looked up by id menu_my_topics when the binding is made by bind or inflate; null otherwise. */
  public View menuMyTopics;

  /** Looked up by id menu_notification when the binding is made by bind or inflate; null otherwise. */
  public View menuNotification;

  /** Looked up by id menu_offline_news when the binding is made by bind or inflate; null otherwise. */
  public View menuOfflineNews;

  /** Looked up by id menu_preference when the binding is made by bind or inflate; null otherwise. */
  public MenuItemView menuPreference;

  /** Looked up by id menu_update when the binding is made by bind or inflate; null otherwise. */
  public View menuUpdate;

  /** Looked up by id menu_widget when the binding is made by bind or inflate; null otherwise. */
  public View menuWidget;
  @NonNull public final MenuItemView menuItem1;

  @NonNull public final MenuItemView menuItem10;

  @NonNull public final MenuItemView menuItem11;

  @NonNull public final MenuItemView menuItem12;

  @NonNull public final MenuItemView menuItem13;

  @NonNull public final MenuItemView menuItem14;

  @NonNull public final MenuItemView menuItem15;

  @NonNull public final MenuItemView menuItem16;

  @NonNull public final MenuItemView menuItem2;

  @NonNull public final MenuItemView menuItem3;

  @NonNull public final MenuItemView menuItem4;

  @NonNull public final MenuItemView menuItem5;

  @NonNull public final MenuItemView menuItem6;

  @NonNull public final MenuItemView menuItem7;

  @NonNull public final MenuItemView menuItem8;

  @NonNull public final MenuItemView menuItem9;

  @NonNull public final ScrollView scrollView;

  /**
   * Items come in string order (1, 10–16, 2–9), not numeric order; all share the MenuItemView
   * type, so a misplaced argument still compiles.
   */
  public MenuScrollBinding(@NonNull ScrollView rootView, @NonNull MenuItemView menuItem1,
      @NonNull MenuItemView menuItem10, @NonNull MenuItemView menuItem11,
      @NonNull MenuItemView menuItem12, @NonNull MenuItemView menuItem13,
      @NonNull MenuItemView menuItem14, @NonNull MenuItemView menuItem15,
      @NonNull MenuItemView menuItem16, @NonNull MenuItemView menuItem2,
      @NonNull MenuItemView menuItem3, @NonNull MenuItemView menuItem4,
      @NonNull MenuItemView menuItem5, @NonNull MenuItemView menuItem6,
      @NonNull MenuItemView menuItem7, @NonNull MenuItemView menuItem8,
      @NonNull MenuItemView menuItem9, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.menuItem1 = menuItem1;
    this.menuItem10 = menuItem10;
    this.menuItem11 = menuItem11;
    this.menuItem12 = menuItem12;
    this.menuItem13 = menuItem13;
    this.menuItem14 = menuItem14;
    this.menuItem15 = menuItem15;
    this.menuItem16 = menuItem16;
    this.menuItem2 = menuItem2;
    this.menuItem3 = menuItem3;
    this.menuItem4 = menuItem4;
    this.menuItem5 = menuItem5;
    this.menuItem6 = menuItem6;
    this.menuItem7 = menuItem7;
    this.menuItem8 = menuItem8;
    this.menuItem9 = menuItem9;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuScrollBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.menu_item1;
      MenuItemView v_menuItem1 = ViewBindings.findChildViewById(rootView, id);
      if (v_menuItem1 == null) {
        break missingId;
      }
      id = R.id.menu_item10;
      MenuItemView v_menuItem10 = ViewBindings.findChildViewById(rootView, id);
      if (v_menuItem10 == null) {
        break missingId;
      }
      id = R.id.menu_item11;
      MenuItemView v_menuItem11 = ViewBindings.findChildViewById(rootView, id);
      if (v_menuItem11 == null) {
        break missingId;
      }
      id = R.id.menu_item12;
      MenuItemView v_menuItem12 = ViewBindings.findChildViewById(rootView, id);
      if (v_menuItem12 == null) {
        break missingId;
      }
      id = R.id.menu_item13;
      MenuItemView v_menuItem13 = ViewBindings.findChildViewById(rootView, id);
      if (v_menuItem13 == null) {
        break missingId;
      }
      id = R.id.menu_item14;
      MenuItemView v_menuItem14 = ViewBindings.findChildViewById(rootView, id);
      if (v_menuItem14 == null) {
        break missingId;
      }
      id = R.id.menu_item15;
      MenuItemView v_menuItem15 = ViewBindings.findChildViewById(rootView, id);
      if (v_menuItem15 == null) {
        break missingId;
      }
      id = R.id.menu_item16;
      MenuItemView v_menuItem16 = ViewBindings.findChildViewById(rootView, id);
      if (v_menuItem16 == null) {
        break missingId;
      }
      id = R.id.menu_item2;
      MenuItemView v_menuItem2 = ViewBindings.findChildViewById(rootView, id);
      if (v_menuItem2 == null) {
        break missingId;
      }
      id = R.id.menu_item3;
      MenuItemView v_menuItem3 = ViewBindings.findChildViewById(rootView, id);
      if (v_menuItem3 == null) {
        break missingId;
      }
      id = R.id.menu_item4;
      MenuItemView v_menuItem4 = ViewBindings.findChildViewById(rootView, id);
      if (v_menuItem4 == null) {
        break missingId;
      }
      id = R.id.menu_item5;
      MenuItemView v_menuItem5 = ViewBindings.findChildViewById(rootView, id);
      if (v_menuItem5 == null) {
        break missingId;
      }
      id = R.id.menu_item6;
      MenuItemView v_menuItem6 = ViewBindings.findChildViewById(rootView, id);
      if (v_menuItem6 == null) {
        break missingId;
      }
      id = R.id.menu_item7;
      MenuItemView v_menuItem7 = ViewBindings.findChildViewById(rootView, id);
      if (v_menuItem7 == null) {
        break missingId;
      }
      id = R.id.menu_item8;
      MenuItemView v_menuItem8 = ViewBindings.findChildViewById(rootView, id);
      if (v_menuItem8 == null) {
        break missingId;
      }
      id = R.id.menu_item9;
      MenuItemView v_menuItem9 = ViewBindings.findChildViewById(rootView, id);
      if (v_menuItem9 == null) {
        break missingId;
      }
      id = R.id.scroll_view;
      ScrollView v_scrollView = ViewBindings.findChildViewById(rootView, id);
      if (v_scrollView == null) {
        break missingId;
      }
      MenuScrollBinding result = new MenuScrollBinding((ScrollView) rootView, v_menuItem1, v_menuItem10, v_menuItem11, v_menuItem12, v_menuItem13, v_menuItem14, v_menuItem15, v_menuItem16, v_menuItem2, v_menuItem3, v_menuItem4, v_menuItem5, v_menuItem6, v_menuItem7, v_menuItem8, v_menuItem9, v_scrollView);
      result.menuAbout = ViewBindings.findChildViewById(rootView, R.id.menu_about);
      result.menuBrowser = ViewBindings.findChildViewById(rootView, R.id.menu_browser);
      result.menuClearCache = ViewBindings.findChildViewById(rootView, R.id.menu_clear_cache);
      result.menuContact = ViewBindings.findChildViewById(rootView, R.id.menu_contact);
      result.menuDayNight = ViewBindings.findChildViewById(rootView, R.id.menu_day_night);
      result.menuFind = ViewBindings.findChildViewById(rootView, R.id.menu_find);
      result.menuFollowCity = ViewBindings.findChildViewById(rootView, R.id.menu_follow_city);
      result.menuLocation = ViewBindings.findChildViewById(rootView, R.id.menu_location);
      result.menuLogout = ViewBindings.findChildViewById(rootView, R.id.menu_logout);
      result.menuMyContent = ViewBindings.findChildViewById(rootView, R.id.menu_my_content);
      result.menuMyTopics = ViewBindings.findChildViewById(rootView, R.id.menu_my_topics);
      result.menuNotification = ViewBindings.findChildViewById(rootView, R.id.menu_notification);
      result.menuOfflineNews = ViewBindings.findChildViewById(rootView, R.id.menu_offline_news);
      result.menuPreference = ViewBindings.findChildViewById(rootView, R.id.menu_preference);
      result.menuUpdate = ViewBindings.findChildViewById(rootView, R.id.menu_update);
      result.menuWidget = ViewBindings.findChildViewById(rootView, R.id.menu_widget);
      return result;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MenuScrollBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    MenuScrollBinding binding = bind(inflater.inflate(R.layout.menu_scroll, parent, false));
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
