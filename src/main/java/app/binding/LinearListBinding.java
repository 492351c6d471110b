/*
 * Wraps a LinearLayout whose required child is a RecyclerView with id recycler_view and whose
 * optional child tags is filled in after construction. inflate builds the view tree from
 * item_foryou_lable and hands it to bind, so both paths share the same check and the same error
 * message.
 */
package app.binding;


import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
public final class LinearListBinding implements ViewBinding {

  @NonNull public final LinearLayout rootView;


  /** Looked up by id tags when the binding is made by bind or inflate; null otherwise. */
  public RecyclerView tags;
  @NonNull public final RecyclerView recyclerView;

  public LinearListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearListBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView v_recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (v_recyclerView == null) {
        break missingId;
      }
      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here, after recycler_view was already found.
      LinearListBinding result = new LinearListBinding((LinearLayout) rootView, v_recyclerView);
      result.tags = ViewBindings.findChildViewById(rootView, R.id.tags);
      return result;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LinearListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false lets parent supply the root's layout params while the view stays
    // detached. The add below is then the only attach, and it happens only after bind has
    // succeeded; passing true needs a non-null parent.
    LinearListBinding binding = bind(inflater.inflate(R.layout.item_foryou_lable, parent, false));
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
