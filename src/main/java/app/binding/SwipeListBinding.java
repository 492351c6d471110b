/*
 * Binds a ConstraintLayout root holding a ViewStub, a RecyclerView and a SwipeRefreshLayout, all
 * given to the constructor. getRoot returns the root.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
public final class SwipeListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    
    /**
     * Once this stub is inflated it is removed from the hierarchy. The field still refers to the
     * stub object rather than to the view that replaces it.
     */
    @NonNull
    public final ViewStub stubEmpty;
    
    @NonNull
    public final RecyclerView itemList;
    
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    public SwipeListBinding(@NonNull ConstraintLayout rootView, @NonNull ViewStub stubEmpty,
        @NonNull RecyclerView itemList, @NonNull SwipeRefreshLayout refreshLayout) {
        this.rootLayout = rootView;
        this.stubEmpty = stubEmpty;
        this.itemList = itemList;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

}
