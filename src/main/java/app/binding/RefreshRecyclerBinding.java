/*
 * Binds a constraint layout holding a recycler view and a swipe-refresh layout, both required.
 * bind looks up recycler_view then refresh_layout and throws naming the first one absent; inflate
 * builds the layout with no parent and passes it to bind.
 */
package app.binding;


import android.view.LayoutInflater;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RefreshRecyclerBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    // The id variable records the last lookup tried, so a break here makes the throw below report
    // the view that was absent rather than the last one in the list.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView v_recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (v_recyclerView == null) {
        break missingId;
      }
      id = R.id.refresh_layout;
      SwipeRefreshLayout v_refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (v_refreshLayout == null) {
        break missingId;
      }
      // The root must itself be a ConstraintLayout; otherwise this cast throws ClassCastException.
      RefreshRecyclerBinding result = new RefreshRecyclerBinding((ConstraintLayout) rootView, v_recyclerView, v_refreshLayout);
      return result;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RefreshRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root; the caller adds it to a container.
    return bind(inflater.inflate(R.layout.refresh_recycler, null, false));
  }
}
