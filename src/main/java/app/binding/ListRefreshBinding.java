package app.binding;


import android.view.LayoutInflater;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
/**
 * Holds the list, its refresh wrapper, the empty-state text and a stub.
 */
public final class ListRefreshBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;


  /** Looked up by id list when the binding is made by bind or inflate; null otherwise. */
  public RecyclerView list;

  /** Looked up by id swipe_refresh when the binding is made by bind or inflate; null otherwise. */
  public SwipeRefreshLayout swipeRefresh;

  /** Looked up by id tv_update when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView tvUpdate;
  @NonNull
  public final AppCompatTextView emptyText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final ViewStub stub;

  /**
   * Parameter order differs from field order; callers must pass the stub second and the empty text
   * last.
   */
  public ListRefreshBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub bgLayoutStub, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull AppCompatTextView emptyText) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.stub = bgLayoutStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }


  @NonNull
  public static ListRefreshBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.bg_layout_stub;
      ViewStub v_bgLayoutStub = ViewBindings.findChildViewById(rootView, id);
      if (v_bgLayoutStub == null) {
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
      id = R.id.empty_text;
      AppCompatTextView v_emptyText = ViewBindings.findChildViewById(rootView, id);
      if (v_emptyText == null) {
        break missingId;
      }
      ListRefreshBinding result = new ListRefreshBinding((ConstraintLayout) rootView, v_bgLayoutStub, v_recyclerView, v_refreshLayout, v_emptyText);
      result.list = ViewBindings.findChildViewById(rootView, R.id.list);
      result.swipeRefresh = ViewBindings.findChildViewById(rootView, R.id.swipe_refresh);
      result.tvUpdate = ViewBindings.findChildViewById(rootView, R.id.tv_update);
      return result;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ListRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.list_refresh, null, false));
  }

  /** The empty-state stub, under the name the notice lists use. */
  @NonNull
  public ViewStub getEmpty() {
    return stub;
  }
}
