package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import viewbinding.ViewBinding;

/**
 * Holds a search bar with its icon, input and clear icon, and a results list with an empty-state
 * text.
 */
public final class SearchListBinding implements ViewBinding {
  @NonNull public final ConstraintLayout root;

  @NonNull public final AppCompatImageView searchIcon;

  @NonNull public final EditText searchInput;

  @NonNull public final AppCompatImageView clearIcon;

  @NonNull public final LinearLayout listLayout;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final TextView emptyView;

  /**
   * The two AppCompatImageView parameters share a type, so searchIcon must come before clearIcon.
   */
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
  public final View getRoot() {
    // The constraint root holds both the search bar and the list.
    return root;
  }
}
