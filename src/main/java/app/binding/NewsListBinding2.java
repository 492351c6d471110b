package app.binding;

import com.zaldatix.android.brivobex.R;


import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.task.EmptyView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatix.android.brivobex.widget.AvatarView;
import com.zaldatix.android.brivobex.widget.scrollbar.StandaloneScrollBar;
import com.zaldatix.android.brivobex.widget.webview.NestedScrollingContainer;
import com.zaldatix.android.brivobex.widget.webview.NestedScrollingNewsWebView;

/**
 * Binds a screen that combines a list with empty and progress states, a header and a nested web
 * view. The root is a FrameLayout.
 */
public final class NewsListBinding2 implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;


  /** Looked up by id action_follow when the binding is made by bind or inflate; null otherwise. */
  public EmptyView actionFollow;

  /** Looked up by id list_content when the binding is made by bind or inflate; null otherwise. */
  public RecyclerView listContent;

  /** Looked up by id load_bar when the binding is made by bind or inflate; null otherwise. */
  public ProgressBar loadBar;

  /** Looked up by id load_layout when the binding is made by bind or inflate; null otherwise. */
  public LinearLayout loadLayout;

  /** Looked up by id media_layout when the binding is made by bind or inflate; null otherwise. */
  public LinearLayout mediaLayout;

  /** Looked up by id scrollbar when the binding is made by bind or inflate; null otherwise. */
  public View scrollbar;
    /**
     * The empty-state text, shown in place of recyclerView when there is nothing to list.
     */
    @NonNull
    public final TextView emptyText;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The loading indicator. Which of emptyText, recyclerView and progressBar is visible is
     * decided outside this class.
     */
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ConstraintLayout layoutOne;

    @NonNull
    public final ConstraintLayout layoutTwo;

    @NonNull
    public final ConstraintLayout layoutThree;

    /**
     * The nested scrolling container, paired with the nested scrolling web view below.
     */
    @NonNull
    public final NestedScrollingContainer nestedContainer;

    /**
     * A separate scroll bar view with its own position, apart from any built-in bar.
     */
    @NonNull
    public final StandaloneScrollBar scrollBar;

    @NonNull
    public final AvatarView avatarView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView authorText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final View divider;

    @NonNull
    public final NestedScrollingNewsWebView webView;

    /**
     * Takes sixteen views in a fixed order. Several share a type, so swapping two same-typed
     * arguments compiles without error.
     */
    public NewsListBinding2(@NonNull FrameLayout rootView, @NonNull TextView emptyText,
                            @NonNull FrameLayout contentFrame, @NonNull RecyclerView recyclerView,
                            @NonNull ProgressBar progressBar, @NonNull ConstraintLayout layoutOne,
                            @NonNull ConstraintLayout layoutTwo, @NonNull ConstraintLayout layoutThree,
                            @NonNull NestedScrollingContainer nestedContainer,
                            @NonNull StandaloneScrollBar scrollBar, @NonNull AvatarView avatarView,
                            @NonNull TextView titleText, @NonNull TextView authorText,
                            @NonNull TextView timeText, @NonNull View divider,
                            @NonNull NestedScrollingNewsWebView webView) {
        this.rootView = rootView;
        this.emptyText = emptyText;
        this.contentFrame = contentFrame;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.layoutThree = layoutThree;
        this.nestedContainer = nestedContainer;
        this.scrollBar = scrollBar;
        this.avatarView = avatarView;
        this.titleText = titleText;
        this.authorText = authorText;
        this.timeText = timeText;
        this.divider = divider;
        this.webView = webView;
      this.actionFollow = ViewBindings.findChildViewById(rootView, R.id.action_follow);
      this.listContent = ViewBindings.findChildViewById(rootView, R.id.list_content);
      this.loadBar = ViewBindings.findChildViewById(rootView, R.id.load_bar);
      this.loadLayout = ViewBindings.findChildViewById(rootView, R.id.load_layout);
      this.mediaLayout = ViewBindings.findChildViewById(rootView, R.id.media_layout);
      this.scrollbar = ViewBindings.findChildViewById(rootView, R.id.scrollbar);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
