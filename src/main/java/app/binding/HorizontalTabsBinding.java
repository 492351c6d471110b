package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zaldatix.android.brivobex.widget.HorizontalView;

/**
 * Binding whose root is a HorizontalView hosting tabs above a ViewPager2.
 */
public final class HorizontalTabsBinding implements ViewBinding {
  @NonNull
  public final HorizontalView rootView;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager2 pager;

  /**
   * The tabs and the pager are stored separately here. Linking the two is up to the caller.
   */
  public HorizontalTabsBinding(@NonNull HorizontalView rootView, @NonNull TabLayout tabs,
      @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.tabs = tabs;
    this.pager = pager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
