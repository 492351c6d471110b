/*
 * Wraps a single ConstraintLayout root with no child views; the constructor stores it and getRoot
 * returns it, as ViewBinding requires.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class RootBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    public RootBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
