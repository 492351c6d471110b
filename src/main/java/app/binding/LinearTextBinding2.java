/*
 * Holds a ConstraintLayout root, a LinearLayout and a TextView as public fields, with getRoot
 * returning the root. No bind or inflate exists here, so callers pass views they have already
 * found to the constructor, and nothing checks that the two children sit under the root.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
public final class LinearTextBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final LinearLayout textLayout;
    @NonNull
    public final TextView textView;

    public LinearTextBinding2(@NonNull ConstraintLayout rootLayout, @NonNull LinearLayout textLayout,
                              @NonNull TextView textView) {
        this.rootLayout = rootLayout;
        this.textLayout = textLayout;
        this.textView = textView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
