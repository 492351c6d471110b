/*
 * Binds a LinearLayout root around a horizontal list. inflate inflates R.layout.local_header and
 * hands the tree to bind. bind requires horizontal_list, and after building the binding it fills
 * localServiceList when that child exists.
 */
package app.binding;


import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import com.zaldatix.android.brivobex.widget.HRecyclerView;

public final class HorizontalListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;


  /** Looked up by id local_service_list when the binding is made by bind or inflate; null otherwise. */
  public RecyclerView localServiceList;
  @NonNull
  public final HRecyclerView horizontalList;

  public HorizontalListBinding(@NonNull LinearLayout rootView,
      @NonNull HRecyclerView horizontalList) {
    this.rootView = rootView;
    this.horizontalList = horizontalList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }


  /**
   * The root must be a LinearLayout, or the cast throws ClassCastException. The lookups search the
   * views below the root, not the root itself.
   */
  @NonNull
  public static HorizontalListBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.horizontal_list;
      HRecyclerView v_horizontalList = ViewBindings.findChildViewById(rootView, id);
      if (v_horizontalList == null) {
        break missingId;
      }
      HorizontalListBinding result = new HorizontalListBinding((LinearLayout) rootView, v_horizontalList);
      // This optional lookup runs after construction, so an absent local_service_list leaves the
      // field null instead of failing the bind.
      result.localServiceList = ViewBindings.findChildViewById(rootView, R.id.local_service_list);
      return result;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HorizontalListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached so parent can still supply its layout params, and it is
    // added only when attachToParent is true, which then needs a non-null parent.
    HorizontalListBinding binding = bind(inflater.inflate(R.layout.local_header, parent, false));
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
