package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout activity_history_today_news_push: the history-today push card (title,
 * close button, cover, news title and text) on a full-screen background.
 */
public final class ActivityHistoryTodayNewsPushBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CardView cvHistoryToday;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final LinearLayout notificationRoot;

  @NonNull
  public final AppCompatTextView tvNewsContent;

  @NonNull
  public final AppCompatTextView tvNewsTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ActivityHistoryTodayNewsPushBinding(@NonNull FrameLayout rootView, @NonNull CardView cvHistoryToday,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivCover,
      @NonNull LinearLayout notificationRoot, @NonNull AppCompatTextView tvNewsContent,
      @NonNull AppCompatTextView tvNewsTitle, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.cvHistoryToday = cvHistoryToday;
    this.ivClose = ivClose;
    this.ivCover = ivCover;
    this.notificationRoot = notificationRoot;
    this.tvNewsContent = tvNewsContent;
    this.tvNewsTitle = tvNewsTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryTodayNewsPushBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_history_today_news_push, null, false);
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryTodayNewsPushBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.cv_history_today;
      CardView cvHistoryToday = ViewBindings.findChildViewById(rootView, id);
      if (cvHistoryToday == null) {
        break missingId;
      }
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      id = R.id.iv_cover;
      AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }
      id = R.id.notification_root;
      LinearLayout notificationRoot = ViewBindings.findChildViewById(rootView, id);
      if (notificationRoot == null) {
        break missingId;
      }
      id = R.id.tv_news_content;
      AppCompatTextView tvNewsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsContent == null) {
        break missingId;
      }
      id = R.id.tv_news_title;
      AppCompatTextView tvNewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsTitle == null) {
        break missingId;
      }
      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      return new ActivityHistoryTodayNewsPushBinding((FrameLayout) rootView, cvHistoryToday, ivClose, ivCover,
          notificationRoot, tvNewsContent, tvNewsTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
