package app.binding;

import com.zaldatix.android.brivobex.R;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.zaldatix.android.brivobex.widget.VipGuideView;

/**
 * Keeps a VipGuideView together with the two dividers around it, inside a LinearLayout.
 */
public final class VipGuideBinding3 implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;


  /** Looked up by id layout_ad when the binding is made by bind or inflate; null otherwise. */
  public LinearLayout layoutAd;

  /** Looked up by id vip_line when the binding is made by bind or inflate; null otherwise. */
  public View vipLine;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final View topDivider;
    @NonNull
    public final VipGuideView vipGuideView;
    @NonNull
    public final View bottomDivider;

    /**
     * topDivider and bottomDivider are both plain Views; swapping them goes unnoticed by the
     * compiler.
     */
    public VipGuideBinding3(@NonNull LinearLayout root,
                            @NonNull LinearLayout contentLayout,
                            @NonNull View topDivider,
                            @NonNull VipGuideView vipGuideView,
                            @NonNull View bottomDivider) {
        this.rootView = root;
        this.contentLayout = contentLayout;
        this.topDivider = topDivider;
        this.vipGuideView = vipGuideView;
        this.bottomDivider = bottomDivider;
      this.layoutAd = ViewBindings.findChildViewById(root, R.id.layout_ad);
      this.vipLine = ViewBindings.findChildViewById(root, R.id.vip_line);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
