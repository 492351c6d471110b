/*
 * Inflates a holder layout and binds its root LinearLayout and a required RecyclerView with id
 * tags. Apart from the constructor, inflate is the only way to build one here, and it also stores
 * the root itself in rootLinear.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.zaldatix.android.brivobex.R;

public final class TagsHolderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;


  /** Looked up by id root_linear when the binding is made by bind or inflate; null otherwise. */
  public View rootLinear;
  @NonNull
  public final RecyclerView tagsRecycler;

  public TagsHolderBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView tagsRecycler) {
    this.rootView = rootView;
    this.tagsRecycler = tagsRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagsHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take its layout params from parent,
    // while the attaching step stays under this method's control.
    View root = inflater.inflate(R.layout.item_news_hot_key_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    RecyclerView tags = ViewBindings.findChildViewById(root, R.id.tags);
    // A missing tags view throws here, and by then the root may already have been added to parent.
    if (tags == null) {
      String missingId = root.getResources().getResourceName(R.id.tags);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    { TagsHolderBinding result = new TagsHolderBinding((LinearLayout) root, tags); result.rootLinear = root; return result; }
  }
}
