package app.binding;

import com.zaldatix.android.brivobex.R;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;

/**
 * View binding for layout activity_safety_report.
 */
public final class ActivitySafetyReportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardCity;

  @NonNull
  public final AppCompatImageView categoryArrow;

  @NonNull
  public final AppCompatImageView cityArrow;

  @NonNull
  public final AppCompatTextView cityText;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView svContent;

  @NonNull
  public final AppCompatTextView timeText;

  public ActivitySafetyReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardCity,
      @NonNull AppCompatImageView categoryArrow,
      @NonNull AppCompatImageView cityArrow,
      @NonNull AppCompatTextView cityText,
      @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull NestedScrollView svContent,
      @NonNull AppCompatTextView timeText) {
    this.rootView = rootView;
    this.cardCity = cardCity;
    this.categoryArrow = categoryArrow;
    this.cityArrow = cityArrow;
    this.cityText = cityText;
    this.refreshLayout = refreshLayout;
    this.svContent = svContent;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySafetyReportBinding bind(@NonNull android.view.View rootView) {
    int id;
    missingId: {
      id = R.id.card_city;
      MaterialCardView v_cardCity = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (v_cardCity == null) {
        break missingId;
      }
      id = R.id.category_arrow;
      AppCompatImageView v_categoryArrow = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (v_categoryArrow == null) {
        break missingId;
      }
      id = R.id.city_arrow;
      AppCompatImageView v_cityArrow = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (v_cityArrow == null) {
        break missingId;
      }
      id = R.id.city_text;
      AppCompatTextView v_cityText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (v_cityText == null) {
        break missingId;
      }
      id = R.id.refresh_layout;
      SwipeRefreshLayout v_refreshLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (v_refreshLayout == null) {
        break missingId;
      }
      id = R.id.sv_content;
      NestedScrollView v_svContent = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (v_svContent == null) {
        break missingId;
      }
      id = R.id.time_text;
      AppCompatTextView v_timeText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (v_timeText == null) {
        break missingId;
      }
      return new ActivitySafetyReportBinding((ConstraintLayout) rootView, v_cardCity, v_categoryArrow, v_cityArrow, v_cityText, v_refreshLayout, v_svContent, v_timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivitySafetyReportBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent,
      boolean attachToParent) {
    android.view.View root = inflater.inflate(R.layout.activity_safety_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySafetyReportBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
