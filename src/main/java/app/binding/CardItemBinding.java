package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import c5.a_2;

/**
 * Binds a card layout that contains a title, a summary and three sub-layouts.
 */
public final class CardItemBinding implements a_2 {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView summaryText;

    @NonNull
    public final ConstraintLayout layoutOne;

    @NonNull
    public final ConstraintLayout layoutTwo;

    @NonNull
    public final ConstraintLayout layoutThree;

    /**
     * Unlike the other parameters, tvImageSize is not kept in a field. It is not reachable from
     * this binding.
     */
    public CardItemBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView cardView,
                           @NonNull TextView titleText, @NonNull TextView summaryText,
                           @NonNull TextView tvImageSize,
                           @NonNull ConstraintLayout layoutOne, @NonNull ConstraintLayout layoutTwo,
                           @NonNull ConstraintLayout layoutThree) {
        // Only references are stored. The caller must ensure every view comes from one inflated
        // hierarchy.
        this.rootView = rootView;
        this.cardView = cardView;
        this.titleText = titleText;
        this.summaryText = summaryText;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.layoutThree = layoutThree;
    }

    @Override
    @NonNull
    public final View b() {
        return rootView;
    }
}
