package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout activity_offline_news.
 */
public final class ActivityOfflineNewsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnDel;

  @NonNull
  public final AppCompatTextView btnDownload;

  @NonNull
  public final AppCompatImageView ivDownload;

  @NonNull
  public final RecyclerView listOfflineNews;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final AppCompatTextView tvDownload;

  @NonNull
  public final AppCompatTextView tvPosition;

  @NonNull
  public final AppCompatTextView tvTotal;

  @NonNull
  public final View viewDownload;

  @NonNull
  public final LinearLayout actionBar;

  @NonNull
  public final AppCompatTextView emptyText;

  public ActivityOfflineNewsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnDel,
      @NonNull AppCompatTextView btnDownload,
      @NonNull AppCompatImageView ivDownload,
      @NonNull RecyclerView listOfflineNews,
      @NonNull ProgressBar progressBar,
      @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull AppCompatTextView tvDownload,
      @NonNull AppCompatTextView tvPosition,
      @NonNull AppCompatTextView tvTotal,
      @NonNull View viewDownload,
      @NonNull LinearLayout actionBar,
      @NonNull AppCompatTextView emptyText) {
    this.rootView = rootView;
    this.btnDel = btnDel;
    this.btnDownload = btnDownload;
    this.ivDownload = ivDownload;
    this.listOfflineNews = listOfflineNews;
    this.progressBar = progressBar;
    this.swipeRefresh = swipeRefresh;
    this.tvDownload = tvDownload;
    this.tvPosition = tvPosition;
    this.tvTotal = tvTotal;
    this.viewDownload = viewDownload;
    this.actionBar = actionBar;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOfflineNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_offline_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfflineNewsBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.btn_del;
      AppCompatTextView btnDel = ViewBindings.findChildViewById(rootView, id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.btn_download;
      AppCompatTextView btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.iv_download;
      AppCompatImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.list_offline_news;
      RecyclerView listOfflineNews = ViewBindings.findChildViewById(rootView, id);
      if (listOfflineNews == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_download;
      AppCompatTextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_position;
      AppCompatTextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tv_total;
      AppCompatTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.view_download;
      View viewDownload = ViewBindings.findChildViewById(rootView, id);
      if (viewDownload == null) {
        break missingId;
      }
      id = R.id.action_bar;
      LinearLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.empty_text;
      AppCompatTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      return new ActivityOfflineNewsBinding((LinearLayout) rootView, btnDel, btnDownload, ivDownload, listOfflineNews, progressBar, swipeRefresh, tvDownload, tvPosition, tvTotal, viewDownload, actionBar, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
