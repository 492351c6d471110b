package app.binding;


import android.view.LayoutInflater;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Holds a list screen with the nested main menu binding. Like the other constructor-only bindings,
 * the caller supplies views already found under the root.
 */
public final class NewsListBinding3 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;


  /** Looked up by id rv_topic_news when the binding is made by bind or inflate; null otherwise. */
  public RecyclerView rvTopicNews;

  /** Looked up by id swipe_refresh when the binding is made by bind or inflate; null otherwise. */
  public SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final GiftTaskBinding mainMenu;

    @NonNull
    public final RecyclerView newsList;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * The argument order differs from ForYouNewsBinding, menu before list, so positional calls
     * cannot be swapped between the two classes.
     */
  /** The root layout itself (the no-network view attaches to it). */
  public final ConstraintLayout rootLayout;

    public NewsListBinding3(@NonNull ConstraintLayout rootView, @NonNull GiftTaskBinding mainMenu,
            @NonNull RecyclerView newsList, @NonNull SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.mainMenu = mainMenu;
        this.newsList = newsList;
        this.refreshLayout = refreshLayout;
        this.rootLayout = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

  @NonNull
  public static NewsListBinding3 bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.main_menu;
      View v_mainMenu = ViewBindings.findChildViewById(rootView, id);
      if (v_mainMenu == null) {
        break missingId;
      }
      GiftTaskBinding b_mainMenu = GiftTaskBinding.bind(v_mainMenu);
      id = R.id.news_list;
      RecyclerView v_newsList = ViewBindings.findChildViewById(rootView, id);
      if (v_newsList == null) {
        break missingId;
      }
      id = R.id.refresh_layout;
      SwipeRefreshLayout v_refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (v_refreshLayout == null) {
        break missingId;
      }
      NewsListBinding3 result = new NewsListBinding3((ConstraintLayout) rootView, b_mainMenu, v_newsList, v_refreshLayout);
      result.rvTopicNews = ViewBindings.findChildViewById(rootView, R.id.rv_topic_news);
      result.swipeRefresh = ViewBindings.findChildViewById(rootView, R.id.swipe_refresh);
      return result;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static NewsListBinding3 inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.news_list_binding3, null, false));
  }
}
