/*
 * Binds a ConstraintLayout root to its required RecyclerView, recycler_view. bind is the only
 * factory and fails with a NullPointerException naming recycler_view when that child is not found
 * below the root.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
public final class RecyclerLayoutBinding2 implements ViewBinding {

  @NonNull public final ConstraintLayout rootView;

  @NonNull public final RecyclerView recyclerView;

  public RecyclerLayoutBinding2(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerLayoutBinding2 bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.recycler_view;
      // Only descendants are searched, so a root that is itself the RecyclerView would not satisfy
      // this lookup.
      RecyclerView v_recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (v_recyclerView == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the bound root is not a ConstraintLayout, even when
      // recycler_view was found.
      RecyclerLayoutBinding2 result = new RecyclerLayoutBinding2((ConstraintLayout) rootView, v_recyclerView);
      return result;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
