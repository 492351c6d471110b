package app.binding;

import com.zaldatix.android.brivobex.R;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
/**
 * View holder for a list with pull-to-refresh; it holds references only and looks nothing up.
 */
public final class RefreshListBinding implements ViewBinding {

    /**
     * The root layout of this binding.
     */
    @NonNull
    public final ConstraintLayout root;


  /** Looked up by id refresh_layout when the binding is made by bind or inflate; null otherwise. */
  public SwipeRefreshLayout refreshLayout;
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
      this.refreshLayout = ViewBindings.findChildViewById(root, R.id.refresh_layout);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
