/*
 * Stores the search panel's input, clear and back buttons, suggestion and history lists,
 * empty-state views and hint text, all passed in by the caller, and getRoot returns the
 * LinearLayout root. The constructor also searches the root's descendants for et_key and outer, so
 * those two fields depend on the layout rather than on the arguments.
 */
package app.binding;

import com.zaldatix.android.brivobex.R;


import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

public final class SearchPanelBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;


  /** Looked up by id et_key when the binding is made by bind or inflate; null otherwise. */
  public AppCompatEditText etKey;

  /** Looked up by id outer when the binding is made by bind or inflate; null otherwise. */
  public View outer;
    @NonNull
    public final EditText searchInput;

    @NonNull
    public final AppCompatImageView clearButton;

    @NonNull
    public final AppCompatImageView backButton;

    @NonNull
    public final RecyclerView suggestionList;

    @NonNull
    public final RecyclerView historyList;

    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final AppCompatTextView hintText;

    /**
     * Apart from the two lookups at the end, the constructor copies its arguments without checking
     * them.
     */
    public SearchPanelBinding2(@NonNull LinearLayout rootView, @NonNull EditText searchInput,
            @NonNull AppCompatImageView clearButton, @NonNull AppCompatImageView backButton,
            @NonNull RecyclerView suggestionList, @NonNull RecyclerView historyList,
            @NonNull LinearLayout emptyLayout, @NonNull TextView emptyText,
            @NonNull AppCompatTextView hintText) {
        this.rootView = rootView;
        this.searchInput = searchInput;
        this.clearButton = clearButton;
        this.backButton = backButton;
        this.suggestionList = suggestionList;
        this.historyList = historyList;
        this.emptyLayout = emptyLayout;
        this.emptyText = emptyText;
        this.hintText = hintText;
      // These two lookups run for every instance and search only the views below rootView; each
      // field stays null when no descendant has that id.
      this.etKey = ViewBindings.findChildViewById(rootView, R.id.et_key);
      this.outer = ViewBindings.findChildViewById(rootView, R.id.outer);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
