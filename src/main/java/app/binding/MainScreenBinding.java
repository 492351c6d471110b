package app.binding;

import com.zaldatix.android.brivobex.R;


import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for a large screen with search, tab, pager, list and overlay views, all of them final
 * and non-null.
 */
public final class MainScreenBinding implements ViewBinding {
  @NonNull public final LinearLayout root;


  /** Looked up by id cly_history when the binding is made by bind or inflate; null otherwise. */
  public View clyHistory;

  /** Looked up by id et_key when the binding is made by bind or inflate; null otherwise. */
  public AppCompatEditText etKey;

  /** Looked up by id fly_hot_key when the binding is made by bind or inflate; null otherwise. */
  public FrameLayout flyHotKey;

  /** Looked up by id lly_result when the binding is made by bind or inflate; null otherwise. */
  public LinearLayout llyResult;

  /** Looked up by id top_news_ll when the binding is made by bind or inflate; null otherwise. */
  public LinearLayout topNewsLl;
  @NonNull public final AppBarLayout appBar;

  @NonNull public final MaterialButton actionButton;

  @NonNull public final ConstraintLayout searchLayout;

  @NonNull public final EditText searchInput;

  @NonNull public final FrameLayout searchContainer;

  @NonNull public final AppCompatImageView backImage;

  @NonNull public final AppCompatImageView shareImage;

  @NonNull public final AppCompatImageView moreImage;

  @NonNull public final LinearLayout leftLayout;

  @NonNull public final LinearLayout rightLayout;

  @NonNull public final ViewPager2 viewPager;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final TabLayout tabLayout;

  @NonNull public final FrameLayout overlayContainer;

  @NonNull public final AppCompatTextView titleView;

  /**
   * Sixteen parameters; several share a type (EditText, FrameLayout, LinearLayout,
   * AppCompatImageView), so swapping arguments of the same type compiles silently and binds the
   * wrong views.
   */
  public MainScreenBinding(@NonNull LinearLayout root, @NonNull AppBarLayout appBar,
      @NonNull MaterialButton actionButton, @NonNull ConstraintLayout searchLayout,
      @NonNull EditText searchInput, @NonNull FrameLayout searchContainer,
      @NonNull AppCompatImageView backImage, @NonNull AppCompatImageView shareImage,
      @NonNull AppCompatImageView moreImage, @NonNull LinearLayout leftLayout,
      @NonNull LinearLayout rightLayout, @NonNull ViewPager2 viewPager,
      @NonNull RecyclerView recyclerView, @NonNull TabLayout tabLayout,
      @NonNull FrameLayout overlayContainer, @NonNull AppCompatTextView titleView) {
    // Each field takes its parameter of the same name; keep this mapping when adding views.
    this.root = root;
    this.appBar = appBar;
    this.actionButton = actionButton;
    this.searchLayout = searchLayout;
    this.searchInput = searchInput;
    this.searchContainer = searchContainer;
    this.backImage = backImage;
    this.shareImage = shareImage;
    this.moreImage = moreImage;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.viewPager = viewPager;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
    this.overlayContainer = overlayContainer;
    this.titleView = titleView;
    this.clyHistory = ViewBindings.findChildViewById(root, R.id.cly_history);
    this.etKey = ViewBindings.findChildViewById(root, R.id.et_key);
    this.flyHotKey = ViewBindings.findChildViewById(root, R.id.fly_hot_key);
    this.llyResult = ViewBindings.findChildViewById(root, R.id.lly_result);
    this.topNewsLl = ViewBindings.findChildViewById(root, R.id.top_news_ll);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The linear root holds the app bar and everything below it.
    return root;
  }
}
