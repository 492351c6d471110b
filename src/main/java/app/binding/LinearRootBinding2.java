/*
 * Wraps a LinearLayout as a view binding whose getRoot returns that layout. The root is the only
 * field, and no bind or inflate exists here, so instances come from the constructor with views the
 * caller already holds.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.imageview.ShapeableImageView;

public final class LinearRootBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    public LinearRootBinding2(@NonNull LinearLayout rootLayout, @NonNull ShapeableImageView imageView,
                              @NonNull ConstraintLayout contentLayout, @NonNull AppCompatTextView titleView) {
        this.rootLayout = rootLayout;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
