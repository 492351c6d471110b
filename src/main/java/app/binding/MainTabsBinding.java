package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import viewbinding.ViewBinding;

/**
 * Holds a coordinator screen with an app bar, tabs and a pager; the content is kept as a nested
 * ContentBinding, not as a plain view.
 */
public final class MainTabsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final AppCompatImageView shareImage;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatImageView moreImage;

  /**
   * This nested binding exposes the included layout's own views.
   */
  @NonNull
  public final ContentBinding contentBinding;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Every argument is stored as given; all eight must be non-null.
   */
  public MainTabsBinding(@NonNull CoordinatorLayout root,
                          @NonNull AppCompatImageView backImage,
                          @NonNull AppCompatImageView shareImage,
                          @NonNull AppBarLayout appBar,
                          @NonNull AppCompatImageView moreImage,
                          @NonNull ContentBinding contentBinding,
                          @NonNull ViewPager2 viewPager,
                          @NonNull TabLayout tabLayout) {
    this.root = root;
    this.backImage = backImage;
    this.shareImage = shareImage;
    this.appBar = appBar;
    this.moreImage = moreImage;
    this.contentBinding = contentBinding;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
  }

  @NonNull
  @Override
  public final View getRoot() {
    // The coordinator root is returned, and it contains the app bar, pager and tabs.
    return root;
  }
}
