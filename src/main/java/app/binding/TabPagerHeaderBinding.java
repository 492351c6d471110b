package app.binding;


import android.view.LayoutInflater;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Holds a tab pager screen with a nested header binding, title and two image buttons.
 */
public final class TabPagerHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;


  /** Looked up by id action_add when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView actionAdd;

  /** Looked up by id ll_weather when the binding is made by bind or inflate; null otherwise. */
  public LinearLayout llWeather;

  /** Looked up by id pager when the binding is made by bind or inflate; null otherwise. */
  public ViewPager2 pager;

  /** Looked up by id toolbar when the binding is made by bind or inflate; null otherwise. */
  public LayoutNewsTopBinding toolbar;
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
  /** Looked up by id title_text; null when the layout lacks it. */
  public AppCompatTextView titleText;

  /** Looked up by id right_icon; null when the layout lacks it. */
  public AppCompatImageView rightIcon;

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
    this.titleText = ViewBindings.findChildViewById(rootView, R.id.title_text);
    this.rightIcon = ViewBindings.findChildViewById(rootView, R.id.right_icon);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }


  @NonNull
  public static TabPagerHeaderBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.btn_tts;
      AppCompatImageView v_btnTts = ViewBindings.findChildViewById(rootView, id);
      if (v_btnTts == null) {
        break missingId;
      }
      id = R.id.btn_vip;
      AppCompatImageView v_btnVip = ViewBindings.findChildViewById(rootView, id);
      if (v_btnVip == null) {
        break missingId;
      }
      id = R.id.tab_layout_container;
      LinearLayout v_tabLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (v_tabLayoutContainer == null) {
        break missingId;
      }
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
      id = R.id.header;
      View v_header = ViewBindings.findChildViewById(rootView, id);
      if (v_header == null) {
        break missingId;
      }
      HeaderLayoutBinding b_header = HeaderLayoutBinding.bind(v_header);
      id = R.id.title;
      AppCompatTextView v_title = ViewBindings.findChildViewById(rootView, id);
      if (v_title == null) {
        break missingId;
      }
      TabPagerHeaderBinding result = new TabPagerHeaderBinding((ConstraintLayout) rootView, v_btnTts, v_btnVip, v_tabLayoutContainer, v_viewPager, v_tabLayout, b_header, v_title);
      result.actionAdd = ViewBindings.findChildViewById(rootView, R.id.action_add);
      result.llWeather = ViewBindings.findChildViewById(rootView, R.id.ll_weather);
      result.pager = v_viewPager;
      View toolbarView = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      result.toolbar = toolbarView == null ? null : LayoutNewsTopBinding.bind(toolbarView);
      return result;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TabPagerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.tab_pager_header, null, false));
  }
}
