package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Pairs a list with an empty-state text under one root; this class does not switch which one is
 * visible.
 */
public final class ListItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final TextView emptyText;

    /**
     * Stores the references without checks; the caller guarantees they come from the same layout.
     */
    public ListItemBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView itemList,
            @NonNull TextView emptyText) {
        this.rootView = rootView;
        this.itemList = itemList;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
