package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import viewbinding.ViewBinding;

/**
 * Holds a scroll view, a recycler view, a content layout and a refresh layout under one constraint
 * root.
 */
public final class ScrollRefreshBinding implements ViewBinding {
  @NonNull public final ConstraintLayout root;

  @NonNull public final LinearLayout contentLayout;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final ScrollView scrollView;

  @NonNull public final SwipeRefreshLayout refreshLayout;

  /**
   * Arguments are stored as given; which view holds which is fixed by the layout, not checked
   * here.
   */
  public ScrollRefreshBinding(@NonNull ConstraintLayout root,
      @NonNull LinearLayout contentLayout, @NonNull RecyclerView recyclerView,
      @NonNull ScrollView scrollView, @NonNull SwipeRefreshLayout refreshLayout) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the constraint root, not the scroll view or the refresh layout.
    return root;
  }
}
