package app.binding;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the list, its refresh wrapper, the empty-state text and a stub.
 */
public final class ListRefreshBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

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
  public View getRoot() {
    return rootView;
  }

}
