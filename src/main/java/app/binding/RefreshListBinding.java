package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View holder for a list with pull-to-refresh; it holds references only and looks nothing up.
 */
public final class RefreshListBinding implements ViewBinding {

    /**
     * The root layout of this binding.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * RecyclerView component.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * SwipeRefreshLayout component.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * All three views must be non-null and already belong to the same inflated layout.
     */
    public RefreshListBinding(
            @NonNull ConstraintLayout root,
            @NonNull RecyclerView recyclerView,
            @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
