package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binds a list that sits inside a card under a ConstraintLayout root.
 */
public final class CardRecyclerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    
    @NonNull
    public final CardView cardView;
    
    @NonNull
    public final LinearLayout listHeader;
    
    @NonNull
    public final RecyclerView itemList;

    /**
     * The card is a child here, not the root.
     */
    public CardRecyclerBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
        @NonNull LinearLayout listHeader, @NonNull RecyclerView itemList) {
        this.rootLayout = rootView;
        this.cardView = cardView;
        this.listHeader = listHeader;
        this.itemList = itemList;
    }

    /**
     * Returns the ConstraintLayout, not the card.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
