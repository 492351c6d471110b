package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import c5.a_2;

/**
 * Holds only the root ConstraintLayout; no child view is exposed.
 */
public final class RootBinding implements a_2 {

    @NonNull
    public final ConstraintLayout rootView;

    public RootBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public View b() {
        return rootView;
    }
}
