package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import c5.a_2;

/**
 * Keeps a RecyclerView and a footer LinearLayout under a LinearLayout root.
 */
public final class RecyclerBinding implements a_2 {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout footerLayout;

    /**
     * root and footerLayout are both LinearLayout, so root must be passed first because it is what
     * b() returns.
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
    public View b() {
        return rootView;
    }
}
