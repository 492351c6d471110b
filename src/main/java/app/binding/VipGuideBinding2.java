/*
 * Holds a LinearLayout root, an inner LinearLayout and a VipGuideView, all supplied to the
 * constructor. The class has no factory method, so no id lookup or presence check is done, and
 * getRoot returns the root passed in.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import com.zaldatix.android.brivobex.widget.VipGuideView;

public final class VipGuideBinding2 implements ViewBinding {

  @NonNull public final LinearLayout rootView;

  @NonNull public final LinearLayout contentLayout;

  @NonNull public final VipGuideView vipGuideView;

  public VipGuideBinding2(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull VipGuideView vipGuideView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.vipGuideView = vipGuideView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
