package app.binding;


import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
/**
 * Holds the root and footer of a panel layout; the constructor also takes a content layout, which
 * is not kept, so callers cannot reach it through this binding.
 */
public final class ConstraintPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final LinearLayout footerLayout;

    public ConstraintPanelBinding(@NonNull ConstraintLayout rootLayout, @NonNull LinearLayout contentLayout,
                                  @NonNull LinearLayout footerLayout) {
        this.rootLayout = rootLayout;
        this.footerLayout = footerLayout;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
