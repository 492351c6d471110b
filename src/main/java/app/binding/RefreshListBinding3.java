/*
 * Holds a ConstraintLayout root with a RecyclerView, a nested GiftTaskBinding held as emptyState,
 * and a SwipeRefreshLayout; the caller passes all of them in.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
public final class RefreshListBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView listRecycler;

  /**
   * Stored as a nested binding object rather than a single view, and kept exactly as given.
   */
  @NonNull
  public final GiftTaskBinding emptyState;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  public RefreshListBinding3(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView listRecycler, @NonNull GiftTaskBinding emptyState,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.listRecycler = listRecycler;
    this.emptyState = emptyState;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
