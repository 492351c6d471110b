/*
 * Wraps a LinearLayout root for a one-row layout; the root is the only view this binding exposes,
 * through rootView and getRoot.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

public final class SingleRowBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    public SingleRowBinding(@NonNull LinearLayout rootView,
                            @NonNull AppCompatTextView childView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
