package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout activity_weather_warning_push.
 */
public final class ActivityWeatherWarningPushBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivRelatedNews;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llRelatedNews;

  @NonNull
  public final LinearLayout llWarning;

  @NonNull
  public final LinearLayout notificationRoot;

  @NonNull
  public final AppCompatTextView tvLocation;

  @NonNull
  public final AppCompatTextView tvRelatedNewsTitle;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvTip;

  @NonNull
  public final AppCompatTextView tvWarning;

  public ActivityWeatherWarningPushBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivRelatedNews,
      @NonNull LinearLayout llContent,
      @NonNull LinearLayout llRelatedNews,
      @NonNull LinearLayout llWarning,
      @NonNull LinearLayout notificationRoot,
      @NonNull AppCompatTextView tvLocation,
      @NonNull AppCompatTextView tvRelatedNewsTitle,
      @NonNull AppCompatTextView tvTime,
      @NonNull AppCompatTextView tvTip,
      @NonNull AppCompatTextView tvWarning) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivRelatedNews = ivRelatedNews;
    this.llContent = llContent;
    this.llRelatedNews = llRelatedNews;
    this.llWarning = llWarning;
    this.notificationRoot = notificationRoot;
    this.tvLocation = tvLocation;
    this.tvRelatedNewsTitle = tvRelatedNewsTitle;
    this.tvTime = tvTime;
    this.tvTip = tvTip;
    this.tvWarning = tvWarning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeatherWarningPushBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_weather_warning_push, null, false);
    return bind(root);
  }

  @NonNull
  public static ActivityWeatherWarningPushBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_related_news;
      AppCompatImageView ivRelatedNews = ViewBindings.findChildViewById(rootView, id);
      if (ivRelatedNews == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_related_news;
      LinearLayout llRelatedNews = ViewBindings.findChildViewById(rootView, id);
      if (llRelatedNews == null) {
        break missingId;
      }

      id = R.id.ll_warning;
      LinearLayout llWarning = ViewBindings.findChildViewById(rootView, id);
      if (llWarning == null) {
        break missingId;
      }

      id = R.id.notification_root;
      LinearLayout notificationRoot = ViewBindings.findChildViewById(rootView, id);
      if (notificationRoot == null) {
        break missingId;
      }

      id = R.id.tv_location;
      AppCompatTextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_related_news_title;
      AppCompatTextView tvRelatedNewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRelatedNewsTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_warning;
      AppCompatTextView tvWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }
      return new ActivityWeatherWarningPushBinding((LinearLayout) rootView, ivClose, ivRelatedNews, llContent, llRelatedNews, llWarning, notificationRoot, tvLocation, tvRelatedNewsTitle, tvTime, tvTip, tvWarning);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
