package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds six text views in a ConstraintLayout. The ordinal field names say nothing about what each
 * one shows, so callers must match them to the layout by position.
 */
public final class GridItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView firstText;

    @NonNull
    public final AppCompatTextView secondText;

    @NonNull
    public final AppCompatTextView thirdText;

    @NonNull
    public final AppCompatTextView fourthText;

    @NonNull
    public final AppCompatTextView fifthText;

    @NonNull
    public final AppCompatTextView sixthText;

    /**
     * Parameters are assigned in order, first to sixth, so swapping positional arguments silently
     * swaps which text goes where.
     */
    public GridItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView firstText, @NonNull AppCompatTextView secondText,
            @NonNull AppCompatTextView thirdText, @NonNull AppCompatTextView fourthText,
            @NonNull AppCompatTextView fifthText, @NonNull AppCompatTextView sixthText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
