package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.zaldatix.android.brivobex.widget.VipGuideView;

import c5.a_2;

/**
 * Keeps a VipGuideView together with the two dividers around it, inside a LinearLayout.
 */
public final class VipGuideBinding3 implements a_2 {

    @NonNull
    public final LinearLayout rootView;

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
    }

    @NonNull
    @Override
    public View b() {
        return rootView;
    }
}
