package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds only the root, so there are no child views to look up.
 */
public final class LinearRootBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * The binding just wraps the given layout.
     */
    public LinearRootBinding(@NonNull LinearLayout rootView) {
        this.rootLayout = rootView;
    }

    /**
     * Returns the wrapped LinearLayout.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
