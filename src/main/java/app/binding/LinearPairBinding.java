/*
 * Holds a LinearLayout root and a second LinearLayout panel that the caller finds and passes in.
 * The constructor stores both without checks, and getRoot returns the root.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public final class LinearPairBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout secondPanel;

    public LinearPairBinding(@NonNull LinearLayout rootView,
                             @NonNull LinearLayout secondPanel) {
        this.rootView = rootView;
        this.secondPanel = secondPanel;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
