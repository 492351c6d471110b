package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Holds a tab pager screen with a nested header binding, title and two image buttons.
 */
public final class TabPagerHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnTts;

  @NonNull
  public final AppCompatImageView btnVip;

  /**
   * A nested binding, not a view; use header.getRoot() to reach its view.
   */
  @NonNull
  public final HeaderLayoutBinding header;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout tabLayoutContainer;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Several parameters share a type, so their positions must match the caller's order exactly.
   */
  public TabPagerHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnTts, @NonNull AppCompatImageView btnVip,
      @NonNull LinearLayout tabLayoutContainer, @NonNull ViewPager2 viewPager,
      @NonNull TabLayout tabLayout, @NonNull HeaderLayoutBinding header,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.btnTts = btnTts;
    this.btnVip = btnVip;
    this.tabLayoutContainer = tabLayoutContainer;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
    this.header = header;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
