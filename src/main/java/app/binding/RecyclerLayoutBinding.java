package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

// 功能：通用 RecyclerView 容器布局绑定
public final class RecyclerLayoutBinding implements ViewBinding {

    /**
     * The root layout.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * The RecyclerView container.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Stores the given views as they are; the caller must pass the RecyclerView that sits inside
     * root.
     */
    public RecyclerLayoutBinding(
            @NonNull ConstraintLayout root,
            @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
