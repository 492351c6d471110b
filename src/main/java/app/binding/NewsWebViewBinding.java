/*
 * Wraps a layout that holds one NewsWebView under a ConstraintLayout root. inflate builds
 * news_web_view and hands it to bind, which requires web_view and throws, naming it, if it is
 * absent.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zaldatix.android.brivobex.widget.webview.video.NewsWebView;

public final class NewsWebViewBinding implements ViewBinding {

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
  public ConstraintLayout getRoot() {
    return root;
  }


  @NonNull
  public static NewsWebViewBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    // There is a single check, so whenever this block breaks out, the exception names web_view.
    missingId: {
      id = R.id.web_view;
      NewsWebView v_webView = ViewBindings.findChildViewById(rootView, id);
      if (v_webView == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      NewsWebViewBinding result = new NewsWebViewBinding((ConstraintLayout) rootView, v_webView);
      return result;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static NewsWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only supplies layout params. Attaching waits
    // until bind has found the web view.
    NewsWebViewBinding binding = bind(inflater.inflate(R.layout.news_web_view, parent, false));
    // A true flag needs a non-null parent; with a null parent, this call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
