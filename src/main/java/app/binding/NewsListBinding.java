/*
 * Binds the news list page: inflate loads fragment_news_list with no parent and looks up content,
 * main_menu, news_list, scroll and swipe_refresh in that order, throwing on the first missing one.
 * The main_menu view is wrapped by GiftTaskBinding.bind, and web_view is then searched inside that
 * view rather than the page root. Several fields are second names for the same objects: scroll for
 * scrollView, recyclerView for newsList, mainMenu for menuBinding.
 */
package app.binding;


import android.webkit.WebView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.zaldatix.android.brivobex.R;

// 功能：新闻列表页面（带下拉刷新 + 顶部栏）
public final class NewsListBinding implements ViewBinding {

  /** The same view as newsList, under the name its callers use. */
  public RecyclerView recyclerView;

    /** 根布局 */
    @NonNull
    public final ConstraintLayout root;


  /**
   * Second name for scrollView, set in the constructor.
   */
  @NonNull
  public final NestedScrollView scroll;

  /** Looked up by id main_menu when the binding is made by bind or inflate; null otherwise. */
  public GiftTaskBinding mainMenu;

  /** Looked up by id web_view when the binding is made by bind or inflate; null otherwise. */
  public WebView webView;
    /** 主内容容器 */
    @NonNull
    public final LinearLayout contentLayout;

    /** 顶部菜单 */
    @NonNull
    public final GiftTaskBinding menuBinding;

    /** 新闻列表 */
    @NonNull
    public final RecyclerView newsList;

    /** 滚动区域 */
    @NonNull
    public final NestedScrollView scrollView;

    /** 下拉刷新容器 */
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Fills the required fields and the scroll and recyclerView second names; mainMenu and webView
     * stay null here and are only set by inflate.
     */
    public NewsListBinding(
            @NonNull ConstraintLayout root,
            @NonNull LinearLayout contentLayout,
            @NonNull GiftTaskBinding menuBinding,
            @NonNull RecyclerView newsList,
            @NonNull NestedScrollView scrollView,
            @NonNull SwipeRefreshLayout swipeRefresh
    ) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.menuBinding = menuBinding;
        this.newsList = newsList;
        this.scrollView = scrollView;
        this.swipeRefresh = swipeRefresh;
        this.scroll = scrollView;
    this.recyclerView = newsList;
  }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static NewsListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no LayoutParams built from the layout's own layout_
        // attributes.
        View root = inflater.inflate(R.layout.fragment_news_list, null, false);
        int id = R.id.content; // linearLayout
        LinearLayout contentLayout = ViewBindings.findChildViewById(root, id);

        if (contentLayout != null) {
            id = R.id.main_menu; // menuView
            // Kept as a plain View because it is passed to GiftTaskBinding.bind and later used as
            // the starting point of the web_view search.
            View topMenuView = ViewBindings.findChildViewById(root, id);
            if (topMenuView != null) {
                GiftTaskBinding topMenu = GiftTaskBinding.bind(topMenuView);

                id = R.id.news_list; // newsList
                RecyclerView newsList = ViewBindings.findChildViewById(root, id);

                if (newsList != null) {
                    id = R.id.scroll; // scrollView
                    NestedScrollView scrollView = ViewBindings.findChildViewById(root, id);

                    if (scrollView != null) {
                        id = R.id.swipe_refresh; // swipeRefresh
                        SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(root, id);

                        // mainMenu gets the same GiftTaskBinding as menuBinding; webView can stay
                        // null, since a missing web_view is not checked.
                        if (swipeRefresh != null) {
                            { NewsListBinding result = new NewsListBinding(
                                    (ConstraintLayout) root,
                                    contentLayout,
                                    topMenu,
                                    newsList,
                                    scrollView,
                                    swipeRefresh
                            ); result.mainMenu = topMenu; result.webView = ViewBindings.findChildViewById(topMenuView, R.id.web_view); return result; }
                        }
                    }
                }
            }
        }

        // id holds the lookup that failed, so a page lacking only swipe_refresh produces a message
        // naming swipe_refresh.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
