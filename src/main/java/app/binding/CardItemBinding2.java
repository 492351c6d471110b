/*
 * Holds a card item's views for code that already has them: the constructor stores the given card
 * root, content layout and info layout, and getRoot hands back the card so the class satisfies
 * ViewBinding. No lookups happen here, so the caller must pass views from one card.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

public final class CardItemBinding2 implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;


  /** Looked up by id card_view when the binding is made by bind or inflate; null otherwise. */
  public MaterialCardView cardView;
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final LinearLayout infoLayout;

    public CardItemBinding2(@NonNull MaterialCardView rootView,
            @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout infoLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.infoLayout = infoLayout;
        // cardView starts as the very same object as rootView rather than coming from a lookup, so
        // reading either field gives the card root.
        this.cardView = rootView;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }
}
