/*
 * Holds a ConstraintLayout root with five MenuItemView entries: first through fourth, plus
 * fourthLoader. The constructor stores them as they are handed in, and getRoot returns the root.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.zaldatix.android.brivobex.widget.MenuItemView;

public final class MenuBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MenuItemView first;

  @NonNull
  public final MenuItemView fourth;

  @NonNull
  public final MenuItemView fourthLoader;

  @NonNull
  public final MenuItemView second;

  @NonNull
  public final MenuItemView third;

  /**
   * All five items share the MenuItemView type, so the order first, second, third, fourth,
   * fourthLoader alone maps the arguments to the fields.
   */
  public MenuBinding(@NonNull ConstraintLayout rootView, @NonNull MenuItemView first,
      @NonNull MenuItemView second, @NonNull MenuItemView third, @NonNull MenuItemView fourth,
      @NonNull MenuItemView fourthLoader) {
    this.rootView = rootView;
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
    this.fourthLoader = fourthLoader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
