package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout activity_listen_news_detail.
 */
public final class ActivityListenNewsDetailBinding implements ViewBinding {

  /** The same view as listListenNewsDetail, under the name its callers use. */
  public RecyclerView recyclerView;
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final RecyclerView listListenNewsDetail;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final LinearLayout llContent;

  public ActivityListenNewsDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivPlay,
      @NonNull RecyclerView listListenNewsDetail,
      @NonNull ProgressBar loading,
      @NonNull RelativeLayout rlTop,
      @NonNull AppCompatTextView tvTitle,
      @NonNull LinearLayout llContent) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.listListenNewsDetail = listListenNewsDetail;
    this.loading = loading;
    this.rlTop = rlTop;
    this.tvTitle = tvTitle;
    this.recyclerView = listListenNewsDetail;
    this.llContent = llContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListenNewsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_listen_news_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListenNewsDetailBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.iv_play;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.list_listen_news_detail;
      RecyclerView listListenNewsDetail = ViewBindings.findChildViewById(rootView, id);
      if (listListenNewsDetail == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      return new ActivityListenNewsDetailBinding((LinearLayout) rootView, ivPlay, listListenNewsDetail, loading, rlTop, tvTitle, llContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
