package app.binding;


import android.view.LayoutInflater;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import com.zaldatix.android.brivobex.widget.AvatarView;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Holds a ViewPager2 and a TabLayout under one root. Connecting the tabs to the pager is left to
 * the caller.
 */
public final class TabPagerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;


  /** Looked up by id avatar when the binding is made by bind or inflate; null otherwise. */
  public AvatarView avatar;

  /** Looked up by id fly when the binding is made by bind or inflate; null otherwise. */
  public FrameLayout fly;

  /** Looked up by id ll_top when the binding is made by bind or inflate; null otherwise. */
  public LinearLayout llTop;

  /** Looked up by id pager when the binding is made by bind or inflate; null otherwise. */
  public ViewPager2 pager;

  /** Looked up by id tabs when the binding is made by bind or inflate; null otherwise. */
  public TabLayout tabs;

  /** Looked up by id text_one when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView textOne;

  /** Looked up by id text_three when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView textThree;

  /** Looked up by id text_two when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView textTwo;
    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * Stores the pager and tabs without checks or linking.
     */
    public TabPagerBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 viewPager,
            @NonNull TabLayout tabLayout) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

  @NonNull
  public static TabPagerBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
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
      TabPagerBinding result = new TabPagerBinding((LinearLayout) rootView, v_viewPager, v_tabLayout);
      result.avatar = ViewBindings.findChildViewById(rootView, R.id.avatar);
      result.fly = ViewBindings.findChildViewById(rootView, R.id.fly);
      result.llTop = ViewBindings.findChildViewById(rootView, R.id.ll_top);
      result.pager = ViewBindings.findChildViewById(rootView, R.id.pager);
      result.tabs = ViewBindings.findChildViewById(rootView, R.id.tabs);
      result.textOne = ViewBindings.findChildViewById(rootView, R.id.text_one);
      result.textThree = ViewBindings.findChildViewById(rootView, R.id.text_three);
      result.textTwo = ViewBindings.findChildViewById(rootView, R.id.text_two);
      return result;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TabPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.tab_pager, null, false));
  }
}
