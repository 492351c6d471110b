/*
 * Holds typed references to a tabbed screen's views under a LinearLayout root: a frame, an avatar,
 * an inner container, a ViewPager2 with its TabLayout and three texts. It performs no lookup or
 * inflation; the caller must locate every view and pass it to the constructor, after which the
 * fields and getRoot only return what was given.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zaldatix.android.brivobex.widget.AvatarView;

public final class TabPagerBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final AppCompatTextView textOne;

  @NonNull
  public final AppCompatTextView textTwo;

  @NonNull
  public final AppCompatTextView textThree;

  public TabPagerBinding2(@NonNull LinearLayout rootView, @NonNull FrameLayout frameContainer,
      @NonNull AvatarView avatar, @NonNull LinearLayout container, @NonNull ViewPager2 pager,
      @NonNull TabLayout tabs, @NonNull AppCompatTextView textOne,
      @NonNull AppCompatTextView textTwo, @NonNull AppCompatTextView textThree) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.avatar = avatar;
    this.container = container;
    this.pager = pager;
    this.tabs = tabs;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
