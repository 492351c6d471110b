package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout top_news.
 */
public final class TopNewsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout flyHotKey;

  @NonNull
  public final AppCompatImageView hotMore;

  @NonNull
  public final GiftTaskBinding mainMenu;

  @NonNull
  public final RecyclerView rvHotNews;

  @NonNull
  public final FrameLayout scrollView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final AppCompatTextView tvMore;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView topNewsTitle;

  @NonNull
  public final LinearLayout llHotKey;

  /** Looked up by id cl_content_layout; null when the layout lacks it. */
  public ConstraintLayout clContentLayout;

  /** Looked up by id hot_title; null when the layout lacks it. */
  public AppCompatTextView hotTitle;

  /** Looked up by id nested_scroll_view; null when the layout lacks it. */
  public NestedScrollView nestedScrollView;

  public TopNewsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flyHotKey,
      @NonNull AppCompatImageView hotMore,
      @NonNull GiftTaskBinding mainMenu,
      @NonNull RecyclerView rvHotNews,
      @NonNull FrameLayout scrollView,
      @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull AppCompatTextView tvMore,
      @NonNull LinearLayout emptyLayout,
      @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView topNewsTitle,
      @NonNull LinearLayout llHotKey) {
    this.rootView = rootView;
    this.flyHotKey = flyHotKey;
    this.hotMore = hotMore;
    this.mainMenu = mainMenu;
    this.rvHotNews = rvHotNews;
    this.scrollView = scrollView;
    this.swipeRefresh = swipeRefresh;
    this.tvMore = tvMore;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
    this.topNewsTitle = topNewsTitle;
    this.llHotKey = llHotKey;
    this.clContentLayout = ViewBindings.findChildViewById(rootView, R.id.cl_content_layout);
    this.hotTitle = ViewBindings.findChildViewById(rootView, R.id.hot_title);
    this.nestedScrollView = ViewBindings.findChildViewById(rootView, R.id.nested_scroll_view);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopNewsBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.top_news, null, false);
    return bind(root);
  }

  @NonNull
  public static TopNewsBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.fly_hot_key;
      FrameLayout flyHotKey = ViewBindings.findChildViewById(rootView, id);
      if (flyHotKey == null) {
        break missingId;
      }

      id = R.id.hot_more;
      AppCompatImageView hotMore = ViewBindings.findChildViewById(rootView, id);
      if (hotMore == null) {
        break missingId;
      }

      id = R.id.main_menu;
      View mainMenu = ViewBindings.findChildViewById(rootView, id);
      if (mainMenu == null) {
        break missingId;
      }
      GiftTaskBinding binding_mainMenu = GiftTaskBinding.bind(mainMenu);

      id = R.id.rv_hot_news;
      RecyclerView rvHotNews = ViewBindings.findChildViewById(rootView, id);
      if (rvHotNews == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      FrameLayout scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_more;
      AppCompatTextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }
      id = R.id.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.top_news_title;
      AppCompatTextView topNewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (topNewsTitle == null) {
        break missingId;
      }

      id = R.id.ll_hot_key;
      LinearLayout llHotKey = ViewBindings.findChildViewById(rootView, id);
      if (llHotKey == null) {
        break missingId;
      }

      return new TopNewsBinding((LinearLayout) rootView, flyHotKey, hotMore, binding_mainMenu, rvHotNews, scrollView, swipeRefresh, tvMore, emptyLayout, recyclerView, topNewsTitle, llHotKey);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
