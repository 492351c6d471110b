package app.binding;


import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Pairs a list with an empty-state text under one root; this class does not switch which one is
 * visible.
 */
public final class ListItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;


  /** Looked up by id recycler_view when the binding is made by bind or inflate; null otherwise. */
  public RecyclerView recyclerView;

  /** Looked up by id text_view when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView textView;

  /** Looked up by id uncheck_interest when the binding is made by bind or inflate; null otherwise. */
  public View uncheckInterest;
    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final TextView emptyText;

    /**
     * Stores the references without checks; the caller guarantees they come from the same layout.
     */
    public ListItemBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView itemList,
            @NonNull TextView emptyText) {
        this.rootView = rootView;
        this.itemList = itemList;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

  @NonNull
  public static ListItemBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.item_list;
      RecyclerView v_itemList = ViewBindings.findChildViewById(rootView, id);
      if (v_itemList == null) {
        break missingId;
      }
      id = R.id.empty_text;
      TextView v_emptyText = ViewBindings.findChildViewById(rootView, id);
      if (v_emptyText == null) {
        break missingId;
      }
      ListItemBinding result = new ListItemBinding((ConstraintLayout) rootView, v_itemList, v_emptyText);
      result.recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
      result.textView = ViewBindings.findChildViewById(rootView, R.id.text_view);
      result.uncheckInterest = ViewBindings.findChildViewById(rootView, R.id.uncheck_interest);
      return result;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
