package app.binding;


import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zaldatix.android.brivobex.R;
import com.zaldatix.android.brivobex.widget.VipGuideView;

/**
 * Binding for the normal ad style layout; AdStyleAltBinding has the same field set but no inflate
 * method here.
 */
public final class AdStyleNormalBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout root;


  @NonNull
  public final VipGuideView vipGuideView;

  /** Looked up by id big_news_view when the binding is made by bind or inflate; null otherwise. */
  public View bigNewsView;

  /** Looked up by id first_small_news_view when the binding is made by bind or inflate; null otherwise. */
  public View firstSmallNewsView;

  /** Looked up by id image_a when the binding is made by bind or inflate; null otherwise. */
  public View imageA;

  /** Looked up by id image_b when the binding is made by bind or inflate; null otherwise. */
  public View imageB;

  /** Looked up by id image_c when the binding is made by bind or inflate; null otherwise. */
  public View imageC;

  /** Looked up by id image_d when the binding is made by bind or inflate; null otherwise. */
  public View imageD;

  /** Looked up by id image_e when the binding is made by bind or inflate; null otherwise. */
  public View imageE;

  /** Looked up by id news_image when the binding is made by bind or inflate; null otherwise. */
  public AppCompatImageView newsImage;

  /** Looked up by id news_image_top when the binding is made by bind or inflate; null otherwise. */
  public LinearLayout newsImageTop;

  /** Looked up by id second_small_news_view when the binding is made by bind or inflate; null otherwise. */
  public View secondSmallNewsView;

  /** Looked up by id title_a when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView titleA;

  /** Looked up by id title_b when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView titleB;

  /** Looked up by id title_c when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView titleC;

  /** Looked up by id title_d when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView titleD;

  /** Looked up by id title_e when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView titleE;
  @NonNull
  public final LinearLayout layoutAd;

  @NonNull
  public final View line;

  @NonNull
  public final View lineVip;

  @NonNull
  public final VipGuideView vipGuide;

  public AdStyleNormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutAd, @NonNull View line, @NonNull View lineVip,
      @NonNull VipGuideView vipGuide) {
    this.root = rootView;
    this.layoutAd = layoutAd;
    this.line = line;
    this.lineVip = lineVip;
    this.vipGuide = vipGuide;
      this.vipGuideView = vipGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates without attaching to parent; the parent only supplies layout params. Throws
   * NullPointerException naming the first missing view ID.
   */
  @NonNull
  public static AdStyleNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.item_ad_style_normal, parent, false);
    int id;
    // id is updated before each lookup, so after a break it still names the view that was not
    // found.
    missingId: {
      id = R.id.layout_ad;
      LinearLayout layoutAd = ViewBindings.findChildViewById(root, R.id.layout_ad);
      if (layoutAd == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(root, R.id.line);
      if (line == null) {
        break missingId;
      }

      id = R.id.line_vip;
      View lineVip = ViewBindings.findChildViewById(root, R.id.line_vip);
      if (lineVip == null) {
        break missingId;
      }

      // required by the layout but not kept as a field
      id = R.id.vip_guide;
      LinearLayout vipGuide1 = ViewBindings.findChildViewById(root, R.id.vip_guide);
      if (vipGuide1 == null) {
        break missingId;
      }

      id = R.id.vip_guide_view;
      VipGuideView vipGuide = ViewBindings.findChildViewById(root, R.id.vip_guide_view);
      if (vipGuide == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a ConstraintLayout.
      { AdStyleNormalBinding result = new AdStyleNormalBinding((ConstraintLayout) root, layoutAd, line, lineVip, vipGuide); result.bigNewsView = ViewBindings.findChildViewById(root, R.id.big_news_view); result.firstSmallNewsView = ViewBindings.findChildViewById(root, R.id.first_small_news_view); result.imageA = ViewBindings.findChildViewById(root, R.id.image_a); result.imageB = ViewBindings.findChildViewById(root, R.id.image_b); result.imageC = ViewBindings.findChildViewById(root, R.id.image_c); result.imageD = ViewBindings.findChildViewById(root, R.id.image_d); result.imageE = ViewBindings.findChildViewById(root, R.id.image_e); result.newsImage = ViewBindings.findChildViewById(root, R.id.news_image); result.newsImageTop = ViewBindings.findChildViewById(root, R.id.news_image_top); result.secondSmallNewsView = ViewBindings.findChildViewById(root, R.id.second_small_news_view); result.titleA = ViewBindings.findChildViewById(root, R.id.title_a); result.titleB = ViewBindings.findChildViewById(root, R.id.title_b); result.titleC = ViewBindings.findChildViewById(root, R.id.title_c); result.titleD = ViewBindings.findChildViewById(root, R.id.title_d); result.titleE = ViewBindings.findChildViewById(root, R.id.title_e); return result; }
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AdStyleNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    AdStyleNormalBinding binding = inflate(inflater, parent);
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
