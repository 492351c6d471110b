package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import c5.a_2;

/**
 * Keeps a content LinearLayout and a divider under a ConstraintLayout root.
 */
public final class BannerRowBinding implements a_2 {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final View dividerView;

    /**
     * dividerView is a plain View, so any view type is accepted for it.
     */
    public BannerRowBinding(@NonNull ConstraintLayout root,
                            @NonNull LinearLayout contentLayout,
                            @NonNull View dividerView) {
        this.rootView = root;
        this.contentLayout = contentLayout;
        this.dividerView = dividerView;
    }

    @NonNull
    @Override
    public View b() {
        return rootView;
    }
}
