package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import com.zaldatix.android.brivobex.widget.LikeShareView;

/**
 * View binding for layout activity_news_detail.
 */
public final class ActivityNewsDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionBar;

  @NonNull
  public final LinearLayout actionTop;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final AppCompatImageView ivDot;

  @NonNull
  public final LikeShareView likeShareView;

  @NonNull
  public final LinearLayout loadingBar;

  public ActivityNewsDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionBar,
      @NonNull LinearLayout actionTop,
      @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout emptyLayout,
      @NonNull AppCompatImageView ivDot,
      @NonNull LikeShareView likeShareView,
      @NonNull LinearLayout loadingBar) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.actionTop = actionTop;
    this.contentLayout = contentLayout;
    this.emptyLayout = emptyLayout;
    this.ivDot = ivDot;
    this.likeShareView = likeShareView;
    this.loadingBar = loadingBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_news_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsDetailBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.action_bar;
      LinearLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.action_top;
      LinearLayout actionTop = ViewBindings.findChildViewById(rootView, id);
      if (actionTop == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.iv_dot;
      AppCompatImageView ivDot = ViewBindings.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.like_share_view;
      LikeShareView likeShareView = ViewBindings.findChildViewById(rootView, id);
      if (likeShareView == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      LinearLayout loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }
      return new ActivityNewsDetailBinding((ConstraintLayout) rootView, actionBar, actionTop, contentLayout, emptyLayout, ivDot, likeShareView, loadingBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
