/*
 * Holds a LinearLayout root with an item container and a VipGuideView. The constructor stores both
 * and also looks up vip_guide_view below the root.
 */
package app.binding;

import com.zaldatix.android.brivobex.R;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import com.zaldatix.android.brivobex.widget.VipGuideView;

public final class VipGuideBinding4 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;


  /** Looked up by id vip_guide_view when the binding is made by bind or inflate; null otherwise. */
  public VipGuideView vipGuideView;
  @NonNull
  public final LinearLayout llItemVip;

  @NonNull
  public final VipGuideView vipGuide;

  public VipGuideBinding4(@NonNull LinearLayout rootView, @NonNull LinearLayout llItemVip,
      @NonNull VipGuideView vipGuide) {
    this.rootView = rootView;
    this.llItemVip = llItemVip;
    this.vipGuide = vipGuide;
    // This lookup runs in the constructor, so it happens however the binding is made. vipGuideView
    // stays null when no view below the root has the id vip_guide_view.
    this.vipGuideView = ViewBindings.findChildViewById(rootView, R.id.vip_guide_view);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
