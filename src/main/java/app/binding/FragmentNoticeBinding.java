package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import com.google.android.material.tabs.TabLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout fragment_notice.
 */
public final class FragmentNoticeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ViewPager2 viewPager;

  /** Looked up by id action_back; null when the layout lacks it. */
  public View actionBack;

  /** Looked up by id menu; null when the layout lacks it. */
  public AppCompatImageView menu;

  /** Looked up by id tab_layout; null when the layout lacks it. */
  public TabLayout tabLayout;

  public FragmentNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.pager = viewPager;
    this.viewPager = viewPager;
    this.actionBack = ViewBindings.findChildViewById(rootView, R.id.action_back);
    this.menu = ViewBindings.findChildViewById(rootView, R.id.menu);
    this.tabLayout = ViewBindings.findChildViewById(rootView, R.id.tab_layout);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.fragment_notice, null, false);
    return bind(root);
  }

  @NonNull
  public static FragmentNoticeBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      return new FragmentNoticeBinding((LinearLayout) rootView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
