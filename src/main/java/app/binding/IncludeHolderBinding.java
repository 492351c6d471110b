package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Wraps a root together with a nested binding for an included layout.
 */
public final class IncludeHolderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    
    @NonNull
    public final TextIconBinding includedBinding;

    /**
     * The nested binding is passed in ready-made, so its views are reached through
     * includedBinding.
     */
    public IncludeHolderBinding(@NonNull ConstraintLayout rootView,
        @NonNull TextIconBinding includedBinding) {
        this.rootLayout = rootView;
        this.includedBinding = includedBinding;
    }

    /**
     * Returns the outer root, not the included one.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
