package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.zaldatix.android.brivobex.widget.AvatarView;
import com.zaldatix.android.brivobex.widget.scrollbar.StandaloneScrollBar;
import com.zaldatix.android.brivobex.widget.webview.NestedScrollingContainer;
import com.zaldatix.android.brivobex.widget.webview.NestedScrollingNewsWebView;

/**
 * View binding for layout fragment_news_web_content.
 */
public final class FragmentNewsWebContentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView actionFollow;

  @NonNull
  public final FrameLayout clWeb;

  @NonNull
  public final RecyclerView listContent;

  @NonNull
  public final ProgressBar loadBar;

  @NonNull
  public final ConstraintLayout loadLayout;

  @NonNull
  public final ConstraintLayout mediaContainer;

  @NonNull
  public final ConstraintLayout mediaLayout;

  @NonNull
  public final NestedScrollingContainer scrollView;

  @NonNull
  public final StandaloneScrollBar scrollbar;

  @NonNull
  public final AvatarView sourceIcon;

  @NonNull
  public final TextView sourceName;

  @NonNull
  public final TextView tvSeeFull;

  @NonNull
  public final TextView tvSeeFullPage;

  @NonNull
  public final View viewCover;

  @NonNull
  public final NestedScrollingNewsWebView webView;

  public FragmentNewsWebContentBinding(@NonNull FrameLayout rootView,
      @NonNull TextView actionFollow,
      @NonNull FrameLayout clWeb,
      @NonNull RecyclerView listContent,
      @NonNull ProgressBar loadBar,
      @NonNull ConstraintLayout loadLayout,
      @NonNull ConstraintLayout mediaContainer,
      @NonNull ConstraintLayout mediaLayout,
      @NonNull NestedScrollingContainer scrollView,
      @NonNull StandaloneScrollBar scrollbar,
      @NonNull AvatarView sourceIcon,
      @NonNull TextView sourceName,
      @NonNull TextView tvSeeFull,
      @NonNull TextView tvSeeFullPage,
      @NonNull View viewCover,
      @NonNull NestedScrollingNewsWebView webView) {
    this.rootView = rootView;
    this.actionFollow = actionFollow;
    this.clWeb = clWeb;
    this.listContent = listContent;
    this.loadBar = loadBar;
    this.loadLayout = loadLayout;
    this.mediaContainer = mediaContainer;
    this.mediaLayout = mediaLayout;
    this.scrollView = scrollView;
    this.scrollbar = scrollbar;
    this.sourceIcon = sourceIcon;
    this.sourceName = sourceName;
    this.tvSeeFull = tvSeeFull;
    this.tvSeeFullPage = tvSeeFullPage;
    this.viewCover = viewCover;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
