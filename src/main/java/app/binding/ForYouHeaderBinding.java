/*
 * Binds the For You news header: inflate loads news_header_foryou, requires its top_news_list
 * HRecyclerView and wraps the LinearLayout root. The three-argument overload optionally attaches
 * the root to the parent.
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
import com.zaldatix.android.brivobex.R;
import com.zaldatix.android.brivobex.widget.HRecyclerView;

public final class ForYouHeaderBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final HRecyclerView topNewsList;

    public ForYouHeaderBinding(
            @NonNull LinearLayout root,
            @NonNull HRecyclerView topNewsList
    ) {
        this.root = root;
        this.topNewsList = topNewsList;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ForYouHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Inflated unattached, so a given parent only lends layout parameters; the root must be a
        // LinearLayout or the cast throws.
        View v = inflater.inflate(R.layout.news_header_foryou, parent, false);
        int id = R.id.top_news_list;
        HRecyclerView list = ViewBindings.findChildViewById(v, id);
        if (list != null) {
            return new ForYouHeaderBinding((LinearLayout) v, list);
        }
        // Reached only when top_news_list is absent; the exception carries its full resource name.
        String missingId = v.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }


  /**
   * parent must be non-null when attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static ForYouHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    ForYouHeaderBinding binding = inflate(inflater, parent);
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
