/*
 * Binds a constraint-layout screen holding a swipe-refresh layout, a scroll view, a content layout
 * and a recycler view, all required. bind checks content_layout, recycler_view, scroll_view and
 * refresh_layout in that order, throws with the name of the first missing one, and casts the root.
 * inflate makes the layout without a parent and returns it for the caller to attach.
 */
package app.binding;


import android.view.LayoutInflater;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ScrollRefreshBinding implements ViewBinding {
  @NonNull public final ConstraintLayout root;

  @NonNull public final LinearLayout contentLayout;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final ScrollView scrollView;

  @NonNull public final SwipeRefreshLayout refreshLayout;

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
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ScrollRefreshBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    // Leaving this block by break skips construction, so bind returns a binding only once all four
    // views are found.
    missingId: {
      id = R.id.content_layout;
      LinearLayout v_contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (v_contentLayout == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView v_recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (v_recyclerView == null) {
        break missingId;
      }
      id = R.id.scroll_view;
      ScrollView v_scrollView = ViewBindings.findChildViewById(rootView, id);
      if (v_scrollView == null) {
        break missingId;
      }
      id = R.id.refresh_layout;
      SwipeRefreshLayout v_refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (v_refreshLayout == null) {
        break missingId;
      }
      // The cast needs a ConstraintLayout root; a different root type throws ClassCastException
      // even when all four views exist.
      ScrollRefreshBinding result = new ScrollRefreshBinding((ConstraintLayout) rootView, v_contentLayout, v_recyclerView, v_scrollView, v_refreshLayout);
      return result;
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ScrollRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so no parent-generated layout params are applied to the root.
    return bind(inflater.inflate(R.layout.scroll_refresh, null, false));
  }
}
