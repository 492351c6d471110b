package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Exposes only the root card, so callers cannot reach the text views through this binding.
 */
public final class CardOnlyBinding implements ViewBinding {
    @NonNull
    public final CardView cardView;

    public CardOnlyBinding(@NonNull CardView rootView, @NonNull TextView first,
        @NonNull TextView second, @NonNull TextView third) {
        // Only the root card is kept; the text views are not stored.
        this.cardView = rootView;
    }

    /**
     * Returns the CardView root.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return cardView;
    }

}
