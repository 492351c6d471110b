package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

/**
 * Card item whose root is the MaterialCardView itself, so getRoot returns the card and not an
 * inner layout.
 */
public final class CardItemBinding2 implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final LinearLayout infoLayout;

    /**
     * Performs no checks; the caller must pass views that already belong to this card.
     */
    public CardItemBinding2(@NonNull MaterialCardView rootView,
            @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout infoLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.infoLayout = infoLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
