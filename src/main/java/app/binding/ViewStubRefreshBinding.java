/*
 * Binds a ConstraintLayout root to a ViewStub, a RecyclerView, a nested GiftTaskBinding and a
 * SwipeRefreshLayout. bind looks up stub, list, state_layout and refresh in that order and throws
 * a NullPointerException naming the first missing id; state_layout is wrapped in its own binding
 * before refresh is searched. The constructor also copies refresh and stateLayout into
 * swipeRefresh and mainMenu, which are mutable fields that alias the final ones.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
public final class ViewStubRefreshBinding implements ViewBinding {

  /** The state layout under the name that FollowFragment uses. */
  public GiftTaskBinding mainMenu;

  /** The list's pull-to-refresh (the layout's refresh). */
  public SwipeRefreshLayout swipeRefresh;
  @NonNull
  public final ConstraintLayout rootView;


  /** Looked up by id empty_content when the binding is made by bind or inflate; null otherwise. */
  public ViewStub emptyContent;
  @NonNull
  public final ViewStub stub;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final GiftTaskBinding stateLayout;

  @NonNull
  public final SwipeRefreshLayout refresh;

  public ViewStubRefreshBinding(@NonNull ConstraintLayout rootView, @NonNull ViewStub stub,
      @NonNull RecyclerView list, @NonNull GiftTaskBinding stateLayout,
      @NonNull SwipeRefreshLayout refresh) {
        // swipeRefresh and mainMenu start as the same objects as refresh and stateLayout; they are
        // plain public fields, so reassigning them later leaves the final fields unchanged.
        this.swipeRefresh = refresh;
        this.mainMenu = stateLayout;
    this.rootView = rootView;
    this.stub = stub;
    this.list = list;
    this.stateLayout = stateLayout;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }


  @NonNull
  public static ViewStubRefreshBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.stub;
      ViewStub v_stub = ViewBindings.findChildViewById(rootView, id);
      if (v_stub == null) {
        break missingId;
      }
      id = R.id.list;
      RecyclerView v_list = ViewBindings.findChildViewById(rootView, id);
      if (v_list == null) {
        break missingId;
      }
      id = R.id.state_layout;
      // state_layout is fetched as a plain View because it is wrapped by GiftTaskBinding.bind
      // next, not used directly.
      View v_stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (v_stateLayout == null) {
        break missingId;
      }
      // This nested bind runs before refresh is looked up, so it happens even if refresh turns out
      // to be missing.
      GiftTaskBinding b_stateLayout = GiftTaskBinding.bind(v_stateLayout);
      id = R.id.refresh;
      SwipeRefreshLayout v_refresh = ViewBindings.findChildViewById(rootView, id);
      if (v_refresh == null) {
        break missingId;
      }
      ViewStubRefreshBinding result = new ViewStubRefreshBinding((ConstraintLayout) rootView, v_stub, v_list, b_stateLayout, v_refresh);
      // empty_content is optional: it stays null when absent and never causes the exception below.
      result.emptyContent = ViewBindings.findChildViewById(rootView, R.id.empty_content);
      return result;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
