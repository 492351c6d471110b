/*
 * Pairs a LinearLayout root with a RecyclerView and a TextView, both supplied by the constructor
 * caller. getRoot returns that root; nothing is looked up or checked.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
public final class RecyclerListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    
    @NonNull
    public final RecyclerView itemList;
    
    @NonNull
    public final TextView emptyText;

    public RecyclerListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView itemList,
        @NonNull TextView emptyText) {
        this.rootLayout = rootView;
        this.itemList = itemList;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

}
