package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import viewbinding.ViewBinding;

/**
 * Holds a list screen that carries both a content layout and an empty layout, so callers can
 * switch between them.
 */
public final class RefreshListBinding2 implements ViewBinding {
  @NonNull public final ConstraintLayout root;

  @NonNull public final View headerView;

  @NonNull public final ConstraintLayout contentLayout;

  @NonNull public final ConstraintLayout emptyLayout;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final SwipeRefreshLayout refreshLayout;

  /**
   * All six views must come from the same inflated tree; nothing here checks that.
   */
  public RefreshListBinding2(@NonNull ConstraintLayout root, @NonNull View headerView,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout emptyLayout,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout) {
    this.root = root;
    this.headerView = headerView;
    this.contentLayout = contentLayout;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // The root wraps the header, the content layout, the empty layout and the refresh layout.
    return root;
  }
}
