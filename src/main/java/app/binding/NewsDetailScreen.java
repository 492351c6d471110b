package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout news_detail_screen.
 */
public final class NewsDetailScreen implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView actionClose;

  @NonNull
  public final AppCompatTextView actionDownload;

  @NonNull
  public final AppCompatImageView icLoad;

  @NonNull
  public final AppCompatTextView imageNum;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ViewPager2 viewPager;

  public NewsDetailScreen(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView actionClose,
      @NonNull AppCompatTextView actionDownload,
      @NonNull AppCompatImageView icLoad,
      @NonNull AppCompatTextView imageNum,
      @NonNull ProgressBar loading,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.actionDownload = actionDownload;
    this.icLoad = icLoad;
    this.imageNum = imageNum;
    this.loading = loading;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsDetailScreen inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_detail_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsDetailScreen bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.action_close;
      AppCompatImageView actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }

      id = R.id.action_download;
      AppCompatTextView actionDownload = ViewBindings.findChildViewById(rootView, id);
      if (actionDownload == null) {
        break missingId;
      }

      id = R.id.ic_load;
      AppCompatImageView icLoad = ViewBindings.findChildViewById(rootView, id);
      if (icLoad == null) {
        break missingId;
      }

      id = R.id.image_num;
      AppCompatTextView imageNum = ViewBindings.findChildViewById(rootView, id);
      if (imageNum == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      return new NewsDetailScreen((ConstraintLayout) rootView, actionClose, actionDownload, icLoad, imageNum, loading, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
