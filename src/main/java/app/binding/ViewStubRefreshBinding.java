package app.binding;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a refreshable list screen that also holds a nested binding for its state layout.
 */
public final class ViewStubRefreshBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The ViewStub stays a stub until the caller inflates it, and after that it is no longer in the
   * hierarchy.
   */
  @NonNull
  public final ViewStub stub;

  @NonNull
  public final RecyclerView list;

  /**
   * This is a nested binding, not a view. Use its getRoot() to reach the actual view.
   */
  @NonNull
  public final GiftTaskBinding stateLayout;

  @NonNull
  public final SwipeRefreshLayout refresh;

  public ViewStubRefreshBinding(@NonNull ConstraintLayout rootView, @NonNull ViewStub stub,
      @NonNull RecyclerView list, @NonNull GiftTaskBinding stateLayout,
      @NonNull SwipeRefreshLayout refresh) {
    this.rootView = rootView;
    this.stub = stub;
    this.list = list;
    this.stateLayout = stateLayout;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
