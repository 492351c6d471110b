package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * A card holding one list; getRoot returns the card itself, not the list.
 */
public final class CardListBinding2 implements ViewBinding {
    @NonNull
    public final CardView cardRoot;
    @NonNull
    public final RecyclerView recyclerView;

    public CardListBinding2(@NonNull CardView cardRoot, @NonNull RecyclerView recyclerView) {
        this.cardRoot = cardRoot;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return cardRoot;
    }
}
