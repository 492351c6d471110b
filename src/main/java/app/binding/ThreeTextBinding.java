package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import c5.a_2;

/**
 * Keeps three AppCompatTextViews under a ConstraintLayout root.
 */
public final class ThreeTextBinding implements a_2 {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView firstText;
    @NonNull
    public final AppCompatTextView secondText;
    @NonNull
    public final AppCompatTextView thirdText;

    /**
     * All three text arguments share a type, so only their order separates them.
     */
    public ThreeTextBinding(@NonNull ConstraintLayout rootView,
                            @NonNull AppCompatTextView firstText,
                            @NonNull AppCompatTextView secondText,
                            @NonNull AppCompatTextView thirdText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @NonNull
    @Override
    public View b() {
        return rootView;
    }
}
