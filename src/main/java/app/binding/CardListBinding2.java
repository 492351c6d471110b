package app.binding;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
/**
 * A card holding one list; getRoot returns the card itself, not the list.
 */
public final class CardListBinding2 implements ViewBinding {
    @NonNull
    public final CardView cardRoot;

  /** Looked up by id list_view when the binding is made by bind or inflate; null otherwise. */
  public RecyclerView listView;
    @NonNull
    public final RecyclerView recyclerView;

    public CardListBinding2(@NonNull CardView cardRoot, @NonNull RecyclerView recyclerView) {
        this.cardRoot = cardRoot;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return cardRoot;
    }

  @NonNull
  public static CardListBinding2 bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView v_recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (v_recyclerView == null) {
        break missingId;
      }
      CardListBinding2 result = new CardListBinding2((CardView) rootView, v_recyclerView);
      result.listView = ViewBindings.findChildViewById(rootView, R.id.list_view);
      return result;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
