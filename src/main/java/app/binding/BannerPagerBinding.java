package app.binding;

import com.zaldatix.android.brivobex.R;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/**
 * Holds a pager with its dots indicator and previous, next and close images under a linear root.
 */
public final class BannerPagerBinding implements ViewBinding {
  @NonNull public final LinearLayout root;


  /** Looked up by id iv_close when the binding is made by bind or inflate; null otherwise. */
  public AppCompatImageView ivClose;

  /** Looked up by id iv_left when the binding is made by bind or inflate; null otherwise. */
  public AppCompatImageView ivLeft;

  /** Looked up by id iv_right when the binding is made by bind or inflate; null otherwise. */
  public AppCompatImageView ivRight;

  /** Looked up by id pager when the binding is made by bind or inflate; null otherwise. */
  public ViewPager2 pager;
  @NonNull public final DotsIndicator dotsIndicator;

  @NonNull public final AppCompatImageView previousImage;

  @NonNull public final AppCompatImageView nextImage;

  @NonNull public final AppCompatImageView closeImage;

  @NonNull public final ViewPager2 viewPager;

  /**
   * All views are stored as given; no check is made that they come from one inflated tree.
   */
  public BannerPagerBinding(@NonNull LinearLayout root, @NonNull DotsIndicator dotsIndicator,
      @NonNull AppCompatImageView previousImage, @NonNull AppCompatImageView nextImage,
      @NonNull AppCompatImageView closeImage, @NonNull ViewPager2 viewPager) {
    this.root = root;
    this.dotsIndicator = dotsIndicator;
    this.previousImage = previousImage;
    this.nextImage = nextImage;
    this.closeImage = closeImage;
    this.viewPager = viewPager;
    this.ivClose = ViewBindings.findChildViewById(root, R.id.iv_close);
    this.ivLeft = ViewBindings.findChildViewById(root, R.id.iv_left);
    this.ivRight = ViewBindings.findChildViewById(root, R.id.iv_right);
    this.pager = ViewBindings.findChildViewById(root, R.id.pager);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
