package app.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zaldatix.android.brivobex.widget.MenuItemView;

/**
 * Binding for sixteen menu items plus a scrollView field, separate from the ScrollView root.
 */
public final class MenuScrollBinding implements ViewBinding {

  @NonNull public final ScrollView rootView;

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
  public View getRoot() {
    return rootView;
  }
}
