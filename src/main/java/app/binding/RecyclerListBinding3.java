/*
 * Binds a LinearLayoutCompat root that holds one RecyclerView. inflate inflates
 * R.layout.recycler_list_binding3 and passes the tree to bind, which looks up recycler_view and
 * either returns a complete binding or throws.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
public final class RecyclerListBinding3 implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public RecyclerListBinding3(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerListBinding3 bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    // If recycler_view is absent, the break leaves id set to it, and the code below throws a
    // NullPointerException that names it in the package:type/entry form from getResourceName.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView v_recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (v_recyclerView == null) {
        break missingId;
      }
      // The root must be a LinearLayoutCompat, or the cast throws ClassCastException.
      RecyclerListBinding3 result = new RecyclerListBinding3((LinearLayoutCompat) rootView, v_recyclerView);
      return result;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RecyclerListBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached and attached by hand, so it keeps parent's layout params;
    // parent must be non-null when attachToParent is true.
    RecyclerListBinding3 binding = bind(inflater.inflate(R.layout.recycler_list_binding3, parent, false));
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
