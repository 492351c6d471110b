package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import viewbinding.ViewBinding;

/**
 * Holds a recycler view with its swipe refresh layout under a constraint root; fields are final
 * and non-null.
 */
public final class RefreshRecyclerBinding implements ViewBinding {
  @NonNull public final ConstraintLayout root;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final SwipeRefreshLayout refreshLayout;

  public RefreshRecyclerBinding(@NonNull ConstraintLayout root,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // The constraint root is returned, not the refresh layout.
    return root;
  }
}
