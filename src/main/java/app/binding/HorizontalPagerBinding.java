/*
 * Binds the news_header_foryou_2 layout, whose root is a HorizontalView holding a ViewPager2 and
 * an HRecyclerView. inflate creates the tree without attaching it and passes it to bind. bind
 * finds the pager and then the list, and throws naming the first one missing. inflate attaches the
 * root afterwards only when asked.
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
import androidx.viewpager2.widget.ViewPager2;

import com.zaldatix.android.brivobex.widget.HRecyclerView;
import com.zaldatix.android.brivobex.widget.HorizontalView;

public final class HorizontalPagerBinding implements ViewBinding {
    @NonNull
    public final HorizontalView rootView;
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final HRecyclerView recyclerView;

    public HorizontalPagerBinding(@NonNull HorizontalView rootView, @NonNull ViewPager2 pager,
                                  @NonNull HRecyclerView recyclerView) {
        this.rootView = rootView;
        this.pager = pager;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public HorizontalView getRoot() {
        return rootView;
    }

  @NonNull
  public static HorizontalPagerBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    // id is set before each lookup so that the failure path names the view that was not found. If
    // pager is missing, recycler_view is never looked up.
    missingId: {
      id = R.id.pager;
      ViewPager2 v_pager = ViewBindings.findChildViewById(rootView, id);
      if (v_pager == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      HRecyclerView v_recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (v_recyclerView == null) {
        break missingId;
      }
      // The cast fails with ClassCastException unless the top view of the tree is a
      // HorizontalView.
      HorizontalPagerBinding result = new HorizontalPagerBinding((HorizontalView) rootView, v_pager, v_recyclerView);
      return result;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HorizontalPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    HorizontalPagerBinding binding = bind(inflater.inflate(R.layout.news_header_foryou_2, parent, false));
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
