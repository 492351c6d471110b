/*
 * Holds a LinearLayout root with a RecyclerView and a footer LinearLayout, all supplied by the
 * caller; the constructor stores them unchanged.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout footerLayout;

    /**
     * No lookup or check happens here, so a null passed in despite the annotations surfaces only
     * when a field is used.
     */
    public RecyclerBinding(@NonNull LinearLayout root,
                           @NonNull RecyclerView recyclerView,
                           @NonNull LinearLayout footerLayout) {
        this.rootView = root;
        this.recyclerView = recyclerView;
        this.footerLayout = footerLayout;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
