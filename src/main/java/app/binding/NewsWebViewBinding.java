package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zaldatix.android.brivobex.widget.webview.video.NewsWebView;

import c5.a_2;

/**
 * Wraps a NewsWebView inside a ConstraintLayout root; b() returns the root, not the web view.
 */
public final class NewsWebViewBinding implements a_2 {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final NewsWebView webView;

  public NewsWebViewBinding(@NonNull ConstraintLayout rootView, @NonNull NewsWebView webView) {
    this.root = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public View b() {
    return root;
  }

}
