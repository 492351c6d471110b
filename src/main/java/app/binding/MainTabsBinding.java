/*
 * Binds a coordinator-layout screen with an app bar, a tab layout, a view pager, three image
 * buttons and a nested content layout wrapped in its own ContentBinding. bind checks seven
 * required ids in a fixed order and throws naming the first that is missing. After construction it
 * fills several optional views, wrapping ll_header in an LlHeaderBinding when present. The
 * constructor itself looks up pager, and inflate returns the layout unattached.
 */
package app.binding;


import android.view.LayoutInflater;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class MainTabsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;


  /** Looked up by id action_right_main_menu when the binding is made by bind or inflate; null otherwise. */
  public AppCompatImageView actionRightMainMenu;

  /** Looked up by id action_right_main_menu2 when the binding is made by bind or inflate; null otherwise. */
  public AppCompatImageView actionRightMainMenu2;

  /** Looked up by id iv_back when the binding is made by bind or inflate; null otherwise. */
  public AppCompatImageView ivBack;

  /** Looked up by id ll_header when the binding is made by bind or inflate; null otherwise. */
  public LlHeaderBinding llHeader;
  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final AppCompatImageView shareImage;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatImageView moreImage;

  /**
   * A child binding built by ContentBinding.bind from the content_binding view, so its views are
   * reached through this object rather than through fields here.
   */
  @NonNull
  public final ContentBinding contentBinding;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TabLayout tabLayout;

  /** Looked up by id pager; null when the layout lacks it. */
  public ViewPager2 pager;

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
    // Runs on every construction, including through bind, so pager is the only optional view
    // filled in without going through bind.
    this.pager = ViewBindings.findChildViewById(root, R.id.pager);
  }

  @NonNull
  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static MainTabsBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.back_image;
      AppCompatImageView v_backImage = ViewBindings.findChildViewById(rootView, id);
      if (v_backImage == null) {
        break missingId;
      }
      id = R.id.share_image;
      AppCompatImageView v_shareImage = ViewBindings.findChildViewById(rootView, id);
      if (v_shareImage == null) {
        break missingId;
      }
      id = R.id.app_bar;
      AppBarLayout v_appBar = ViewBindings.findChildViewById(rootView, id);
      if (v_appBar == null) {
        break missingId;
      }
      id = R.id.more_image;
      AppCompatImageView v_moreImage = ViewBindings.findChildViewById(rootView, id);
      if (v_moreImage == null) {
        break missingId;
      }
      id = R.id.content_binding;
      // Found as a plain View because the next line wraps it in a ContentBinding rather than
      // storing it directly.
      View v_contentBinding = ViewBindings.findChildViewById(rootView, id);
      if (v_contentBinding == null) {
        break missingId;
      }
      // Called before view_pager and tab_layout are checked, so any exception thrown inside
      // ContentBinding.bind leaves this method before those two ids are looked at.
      ContentBinding b_contentBinding = ContentBinding.bind(v_contentBinding);
      id = R.id.view_pager;
      ViewPager2 v_viewPager = ViewBindings.findChildViewById(rootView, id);
      if (v_viewPager == null) {
        break missingId;
      }
      id = R.id.tab_layout;
      TabLayout v_tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (v_tabLayout == null) {
        break missingId;
      }
      // Cast to CoordinatorLayout, so a layout with another root type throws ClassCastException
      // here rather than the missing-view exception.
      MainTabsBinding result = new MainTabsBinding((CoordinatorLayout) rootView, v_backImage, v_shareImage, v_appBar, v_moreImage, b_contentBinding, v_viewPager, v_tabLayout);
      result.actionRightMainMenu = ViewBindings.findChildViewById(rootView, R.id.action_right_main_menu);
      result.actionRightMainMenu2 = ViewBindings.findChildViewById(rootView, R.id.action_right_main_menu2);
      result.ivBack = ViewBindings.findChildViewById(rootView, R.id.iv_back);
      // ll_header is optional: when it is absent llHeader is null and LlHeaderBinding.bind is not
      // called; when present it is bound as its own sub-binding.
      View v_llHeader = ViewBindings.findChildViewById(rootView, R.id.ll_header); result.llHeader = v_llHeader == null ? null : LlHeaderBinding.bind(v_llHeader);
      return result;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MainTabsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-generated layout params and stays detached
    // until the caller adds it.
    return bind(inflater.inflate(R.layout.main_tabs, null, false));
  }
}
