package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout activity_cirme_report_push.
 */
public final class ActivityCirmeReportPushBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout notificationRoot;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final AppCompatTextView tvDetail1;

  @NonNull
  public final AppCompatTextView tvDetail2;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTotal;

  @NonNull
  public final AppCompatTextView tvTypeTitle;

  public ActivityCirmeReportPushBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout notificationRoot,
      @NonNull AppCompatImageView ivClose,
      @NonNull LinearLayout llContent,
      @NonNull RecyclerView rvList,
      @NonNull AppCompatTextView tvDetail1,
      @NonNull AppCompatTextView tvDetail2,
      @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvTotal,
      @NonNull AppCompatTextView tvTypeTitle) {
    this.rootView = rootView;
    this.notificationRoot = notificationRoot;
    this.ivClose = ivClose;
    this.llContent = llContent;
    this.rvList = rvList;
    this.tvDetail1 = tvDetail1;
    this.tvDetail2 = tvDetail2;
    this.tvTitle = tvTitle;
    this.tvTotal = tvTotal;
    this.tvTypeTitle = tvTypeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCirmeReportPushBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_cirme_report_push, null, false);
    return bind(root);
  }

  @NonNull
  public static ActivityCirmeReportPushBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.notification_root;
      LinearLayout notificationRoot = ViewBindings.findChildViewById(rootView, id);
      if (notificationRoot == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_detail1;
      AppCompatTextView tvDetail1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail1 == null) {
        break missingId;
      }

      id = R.id.tv_detail2;
      AppCompatTextView tvDetail2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total;
      AppCompatTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_type_title;
      AppCompatTextView tvTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeTitle == null) {
        break missingId;
      }
      return new ActivityCirmeReportPushBinding((LinearLayout) rootView, notificationRoot, ivClose, llContent, rvList, tvDetail1, tvDetail2, tvTitle, tvTotal, tvTypeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
