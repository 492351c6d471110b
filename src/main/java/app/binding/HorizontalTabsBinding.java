/*
 * Binds a HorizontalView root to a TabLayout and a ViewPager2 found among its children. inflate
 * builds the horizontal_tabs layout and passes it to bind, and bind looks up tabs and then pager,
 * throwing a NullPointerException that names the first absent id. The constructor also fills
 * tabLayout by a separate lookup, so it can be built directly as well as through bind.
 */
package app.binding;


import android.view.LayoutInflater;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zaldatix.android.brivobex.widget.HorizontalView;

public final class HorizontalTabsBinding implements ViewBinding {

  /** Looked up by id tab_layout in the constructor; null when the layout lacks it. */
  public TabLayout tabLayout;
  @NonNull
  public final HorizontalView rootView;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager2 pager;

  public HorizontalTabsBinding(@NonNull HorizontalView rootView, @NonNull TabLayout tabs,
      @NonNull ViewPager2 pager) {
        // findViewById also checks the root itself, so tabLayout may be the root or any descendant
        // carrying tab_layout; it stays null if none does.
        this.tabLayout = rootView.findViewById(R.id.tab_layout);
    this.rootView = rootView;
    this.tabs = tabs;
    this.pager = pager;
  }

  @Override
  @NonNull
  public HorizontalView getRoot() {
    return rootView;
  }


  @NonNull
  public static HorizontalTabsBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.tabs;
      TabLayout v_tabs = ViewBindings.findChildViewById(rootView, id);
      if (v_tabs == null) {
        break missingId;
      }
      id = R.id.pager;
      ViewPager2 v_pager = ViewBindings.findChildViewById(rootView, id);
      if (v_pager == null) {
        break missingId;
      }
      // Reached only when both lookups succeed; the cast throws ClassCastException if the root is
      // not a HorizontalView.
      HorizontalTabsBinding result = new HorizontalTabsBinding((HorizontalView) rootView, v_tabs, v_pager);
      return result;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HorizontalTabsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container; the caller must
    // attach it and set params.
    return bind(inflater.inflate(R.layout.horizontal_tabs, null, false));
  }
}
