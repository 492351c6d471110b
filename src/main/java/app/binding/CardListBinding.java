package app.binding;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
/**
 * The root is a CardView that wraps a RecyclerView, and both are supplied by the caller.
 */
public final class CardListBinding implements ViewBinding {

  @NonNull public final CardView rootView;


  /** Looked up by id list_view when the binding is made by bind or inflate; null otherwise. */
  public RecyclerView listView;
  @NonNull public final RecyclerView recyclerView;

  public CardListBinding(@NonNull CardView rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardListBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView v_recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (v_recyclerView == null) {
        break missingId;
      }
      CardListBinding result = new CardListBinding((CardView) rootView, v_recyclerView);
      result.listView = ViewBindings.findChildViewById(rootView, R.id.list_view);
      return result;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
