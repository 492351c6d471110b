/*
 * Holds a card's content layout, a TickerView and a cover image under a MaterialCardView root,
 * storing what the constructor receives; getRoot returns the card.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.robinhood.ticker.TickerView;

public final class TickerCardBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;


  /** Looked up by id card_view when the binding is made by bind or inflate; null otherwise. */
  public MaterialCardView cardView;
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TickerView tickerView;

    @NonNull
    public final ShapeableImageView coverImage;

    public TickerCardBinding(@NonNull MaterialCardView rootView,
            @NonNull ConstraintLayout contentLayout, @NonNull TickerView tickerView,
            @NonNull ShapeableImageView coverImage) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.tickerView = tickerView;
        this.coverImage = coverImage;
        // cardView starts as the root itself, so it and rootView name the same card; this class
        // never looks up the id card_view.
        this.cardView = rootView;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }
}
