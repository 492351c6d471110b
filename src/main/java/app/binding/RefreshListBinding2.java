/*
 * Binds a constraint-layout list screen with a header, a content area, an empty-state area, a
 * recycler view inside a swipe-refresh layout and an optional write action. bind checks the five
 * required ids in order and throws naming the first absent one; actionWrite is looked up only
 * after the binding is built. inflate creates the layout with no parent and returns it unattached.
 */
package app.binding;


import android.view.LayoutInflater;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListBinding2 implements ViewBinding {
  @NonNull public final ConstraintLayout root;


  /** Looked up by id action_write when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView actionWrite;
  @NonNull public final View headerView;

  @NonNull public final ConstraintLayout contentLayout;

  @NonNull public final ConstraintLayout emptyLayout;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final SwipeRefreshLayout refreshLayout;

  /**
   * Only the required views pass through here; actionWrite is left null unless bind sets it.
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
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RefreshListBinding2 bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    // For a layout holding header_view and content_layout but no empty_layout, id is left at
    // empty_layout when the break happens, and that name goes into the exception.
    missingId: {
      id = R.id.header_view;
      View v_headerView = ViewBindings.findChildViewById(rootView, id);
      if (v_headerView == null) {
        break missingId;
      }
      id = R.id.content_layout;
      ConstraintLayout v_contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (v_contentLayout == null) {
        break missingId;
      }
      id = R.id.empty_layout;
      ConstraintLayout v_emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (v_emptyLayout == null) {
        break missingId;
      }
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
      RefreshListBinding2 result = new RefreshListBinding2((ConstraintLayout) rootView, v_headerView, v_contentLayout, v_emptyLayout, v_recyclerView, v_refreshLayout);
      // An absent action_write gives null rather than an exception, so callers must check it
      // before use.
      result.actionWrite = ViewBindings.findChildViewById(rootView, R.id.action_write);
      return result;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RefreshListBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no parent-generated layout params are applied, and attaching the root is
    // left to the caller.
    return bind(inflater.inflate(R.layout.refresh_list_binding2, null, false));
  }
}
