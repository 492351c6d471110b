package app.binding;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.appcompat.widget.AppCompatImageView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout activity_daily_layout.
 */
public final class ActivityDailyLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout llTop1;

  @NonNull
  public final ConstraintLayout llTop2;

  @NonNull
  public final ConstraintLayout llTop3;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ShapeableImageView ivNews1;

  @NonNull
  public final ShapeableImageView ivNews2;

  @NonNull
  public final ShapeableImageView ivNews3;

  @NonNull
  public final FrameLayout notificationRoot;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTitle1;

  @NonNull
  public final AppCompatTextView tvTitle2;

  @NonNull
  public final AppCompatTextView tvTitle3;

  public ActivityDailyLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout llTop1,
      @NonNull ConstraintLayout llTop2,
      @NonNull ConstraintLayout llTop3,
      @NonNull AppCompatImageView ivClose,
      @NonNull ShapeableImageView ivNews1,
      @NonNull ShapeableImageView ivNews2,
      @NonNull ShapeableImageView ivNews3,
      @NonNull FrameLayout notificationRoot,
      @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvTitle1,
      @NonNull AppCompatTextView tvTitle2,
      @NonNull AppCompatTextView tvTitle3) {
    this.rootView = rootView;
    this.llTop1 = llTop1;
    this.llTop2 = llTop2;
    this.llTop3 = llTop3;
    this.ivClose = ivClose;
    this.ivNews1 = ivNews1;
    this.ivNews2 = ivNews2;
    this.ivNews3 = ivNews3;
    this.notificationRoot = notificationRoot;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDailyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_daily_layout, null, false);
    return bind(root);
  }

  @NonNull
  public static ActivityDailyLayoutBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.ll_top1;
      ConstraintLayout llTop1 = ViewBindings.findChildViewById(rootView, id);
      if (llTop1 == null) {
        break missingId;
      }

      id = R.id.ll_top2;
      ConstraintLayout llTop2 = ViewBindings.findChildViewById(rootView, id);
      if (llTop2 == null) {
        break missingId;
      }

      id = R.id.ll_top3;
      ConstraintLayout llTop3 = ViewBindings.findChildViewById(rootView, id);
      if (llTop3 == null) {
        break missingId;
      }
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_news_1;
      ShapeableImageView ivNews1 = ViewBindings.findChildViewById(rootView, id);
      if (ivNews1 == null) {
        break missingId;
      }

      id = R.id.iv_news_2;
      ShapeableImageView ivNews2 = ViewBindings.findChildViewById(rootView, id);
      if (ivNews2 == null) {
        break missingId;
      }

      id = R.id.iv_news_3;
      ShapeableImageView ivNews3 = ViewBindings.findChildViewById(rootView, id);
      if (ivNews3 == null) {
        break missingId;
      }

      id = R.id.notification_root;
      FrameLayout notificationRoot = (FrameLayout) rootView;

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_1;
      AppCompatTextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title_2;
      AppCompatTextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_title_3;
      AppCompatTextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      return new ActivityDailyLayoutBinding((FrameLayout) rootView, llTop1, llTop2, llTop3, ivClose, ivNews1, ivNews2, ivNews3, notificationRoot, tvTitle, tvTitle1, tvTitle2, tvTitle3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
