/*
 * Inflates fragment_my_content and binds its list, scroll view and swipe-refresh views. It throws
 * with the name of the first absent id, otherwise it returns them as fields beside the root that
 * getRoot returns.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zaldatix.android.brivobex.R;

public final class MyContentBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SwipeRefreshLayout refresh;

  public MyContentBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView list,
      @NonNull NestedScrollView scrollView, @NonNull SwipeRefreshLayout refresh) {
    this.root = rootView;
    this.list = list;
    this.scrollView = scrollView;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MyContentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root element's layout params are not created here. Whoever adds
    // the root to a container supplies them, and that step is left to the caller.
    View root = inflater.inflate(R.layout.fragment_my_content, null, false);
    int id;
    // Labeled block: a null lookup breaks to the throw. The id set just before it identifies which
    // view was absent.
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(root, R.id.list);
      if (list == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(root, R.id.scroll_view);
      if (scrollView == null) {
        break missingId;
      }

      // The field is named refresh, but the id looked up is swipe_refresh.
      id = R.id.swipe_refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(root, R.id.swipe_refresh);
      if (refresh == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new MyContentBinding((ConstraintLayout) root, list, scrollView, refresh);
    }
    // getResourceName converts the failing id into its full resource name for the exception
    // message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
