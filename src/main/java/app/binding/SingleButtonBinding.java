package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import c5.a_2;

/**
 * Binds a layout whose only held child is one MaterialButton.
 */
public final class SingleButtonBinding implements a_2 {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton button;

    public SingleButtonBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton button) {
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    @NonNull
    public final View b() {
        return rootView;
    }
}
