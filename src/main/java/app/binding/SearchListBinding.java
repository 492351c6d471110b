/*
 * Binds a constraint-layout search screen: a search icon, input field and clear icon above a list
 * layout with a recycler view and an empty-state text view, all six required. bind looks them up
 * in that order and throws naming the first absent id; inflate builds the layout without a parent
 * and feeds it to bind.
 */
package app.binding;


import android.view.LayoutInflater;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class SearchListBinding implements ViewBinding {
  @NonNull public final ConstraintLayout root;

  @NonNull public final AppCompatImageView searchIcon;

  @NonNull public final EditText searchInput;

  @NonNull public final AppCompatImageView clearIcon;

  @NonNull public final LinearLayout listLayout;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final TextView emptyView;

  public SearchListBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView searchIcon, @NonNull EditText searchInput,
      @NonNull AppCompatImageView clearIcon, @NonNull LinearLayout listLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView emptyView) {
    this.root = root;
    this.searchIcon = searchIcon;
    this.searchInput = searchInput;
    this.clearIcon = clearIcon;
    this.listLayout = listLayout;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchListBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    // Each lookup writes its id before searching, so if search_input is absent the block breaks
    // with id equal to search_input and the message names it, while clear_icon and later ids are
    // never searched.
    missingId: {
      id = R.id.search_icon;
      AppCompatImageView v_searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (v_searchIcon == null) {
        break missingId;
      }
      id = R.id.search_input;
      EditText v_searchInput = ViewBindings.findChildViewById(rootView, id);
      if (v_searchInput == null) {
        break missingId;
      }
      id = R.id.clear_icon;
      AppCompatImageView v_clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (v_clearIcon == null) {
        break missingId;
      }
      id = R.id.list_layout;
      LinearLayout v_listLayout = ViewBindings.findChildViewById(rootView, id);
      if (v_listLayout == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView v_recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (v_recyclerView == null) {
        break missingId;
      }
      id = R.id.empty_view;
      // empty_view is checked last, so a layout lacking only it still runs every earlier lookup
      // before failing.
      TextView v_emptyView = ViewBindings.findChildViewById(rootView, id);
      if (v_emptyView == null) {
        break missingId;
      }
      // Requires a ConstraintLayout root; another type throws ClassCastException after all six
      // views are found.
      SearchListBinding result = new SearchListBinding((ConstraintLayout) rootView, v_searchIcon, v_searchInput, v_clearIcon, v_listLayout, v_recyclerView, v_emptyView);
      return result;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SearchListBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the binding with its root not attached to any parent; the caller adds it to a
    // container.
    return bind(inflater.inflate(R.layout.search_list, null, false));
  }
}
