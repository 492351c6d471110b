/*
 * Binds the recycler_layout layout: bind finds the required recycler_view inside a
 * ConstraintLayout root, and inflate creates the view unattached, passes it to bind and optionally
 * adds the root to the parent.
 */
package app.binding;


import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
// 功能：通用 RecyclerView 容器布局绑定
public final class RecyclerLayoutBinding implements ViewBinding {

    /**
     * The root layout.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * The RecyclerView container.
     */
    @NonNull
    public final RecyclerView recyclerView;

    public RecyclerLayoutBinding(
            @NonNull ConstraintLayout root,
            @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

  @NonNull
  public static RecyclerLayoutBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    // The labeled block is left early on a missing view; id then names that view for the exception
    // message.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView v_recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (v_recyclerView == null) {
        break missingId;
      }
      // rootView must be a ConstraintLayout, otherwise the cast throws ClassCastException.
      RecyclerLayoutBinding result = new RecyclerLayoutBinding((ConstraintLayout) rootView, v_recyclerView);
      return result;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * parent must be non-null when attachToParent is true; when false it may be null and, if given,
   * only lends layout parameters.
   */
  @NonNull
  public static RecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    RecyclerLayoutBinding binding = bind(inflater.inflate(R.layout.recycler_layout, parent, false));
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
